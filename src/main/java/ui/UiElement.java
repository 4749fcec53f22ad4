/*
 * Describes one UI element by an optional type, id and tag plus a required label. The owning
 * object is held only through a weak reference, so the element does not keep its owner alive. All
 * fields are final, and equals compares type, id and tag only.
 */
package ui;

import java.lang.ref.WeakReference;

import util.ObjectUtils;

import annotations4.NonNull2;
import annotations4.Nullable2;

public final class UiElement {

    /**
     * getOwner returns null once the owner has been garbage collected, or when null was passed as
     * parent.
     */
    @NonNull2  final WeakReference<Object> ref;
    @Nullable2 final String type;
    @Nullable2 final String id;
    @Nullable2 final String tag;
    @NonNull2  final String label;

    public UiElement(@Nullable2 Object parent, @Nullable2 String type, @Nullable2 String id, @Nullable2 String tag, @NonNull2 String label) {
        ref = new WeakReference<>(parent);
        this.type = type;
        this.id = id;
        this.tag = tag;
        this.label = label;
    }

    @Nullable2
    public String getType() {
        return type;
    }

    // Prefers the id and falls back to the tag, which must then be set
    @NonNull2
    public String getResolvedTag() {
        return id != null ? id : ObjectUtils.requireNonNull(tag, "UiElement.tag can't be null");
    }

    @NonNull2
    public String getLabel() {
        return label;
    }

    @Nullable2
    public String getId() {
        return id;
    }

    public @Nullable2
    String getTag() {
        return tag;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UiElement element = (UiElement) other;
        // Label and owner are left out, so two elements with the same type, id and tag but
        // different labels are equal.
        if (!ObjectUtils.areEqual(type, element.type)) return false;
        if (!ObjectUtils.areEqual(id, element.id)) return false;
        if (!ObjectUtils.areEqual(tag, element.tag)) return false;
        return true;
    }

    @Nullable2
    public Object getOwner() {
        return ref.get();
    }

    @Override public int hashCode() {
        return ObjectUtils.hash(ref, id, tag);
    }


    /**
     * Kind of interaction passed to UiElementFactory.find.
     */
    public enum Interaction {
        CLICKABLE, SCROLLABLE
    }
}
