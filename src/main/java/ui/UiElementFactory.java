/*
 * Finds the UiElement of a parent at point x, y that supports the given interaction, or returns
 * null.
 */
package ui;

import annotations4.NonNull2;
import annotations4.Nullable2;

public interface UiElementFactory {
    @Nullable2
    UiElement find(@NonNull2  Object parent, float x, float y, UiElement.Interaction interaction);
}
