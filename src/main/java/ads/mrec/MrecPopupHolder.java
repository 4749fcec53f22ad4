/*
 * Wraps one AdDialog for a popup-type ad and relays its three callbacks to a single PopupListener
 * as shown, clicked and close. Closing dismisses the dialog and then reports onClosed. After
 * destroy the dialog is null, and since every method checks for that, the holder is inert from
 * then on. MrecManager creates one holder per ad id, and AdSlot binds its listener and shows the
 * dialog.
 */
package ads.mrec;

import android.app.Activity;

import com.appodeal.ads.MrecLinearLayout;

import java.lang.ref.WeakReference;

import app.dialogs.AdDialog;

public class MrecPopupHolder {
  private AdDialog dialog;
  private PopupListener listener;
  private WeakReference<Activity> activityRef;

  public MrecPopupHolder(Activity activity, AdInfo info) {
    if (this.dialog == null) {
      this.activityRef = new WeakReference<>(activity);
      this.dialog = new AdDialog(activity, info);
      this.dialog.setListener(new MrecLinearLayout.b_2() {
        @Override
        public void a() {
          notifyShown();
        }

        @Override
        public void c() {
          notifyClicked();
        }

        @Override
        public void d() {
          close();
        }
      });
    }
  }

  private void notifyClicked() {
    if (listener != null) {
      listener.onClicked();
    }
  }

  private void notifyShown() {
    if (listener != null) {
      listener.onShown();
    }
  }

  /**
   * Dismisses the dialog before notifying, so the listener sees the dialog already closed.
   */
  private void close() {
    if (dialog != null) {
      dialog.dismiss();
    }
    if (listener != null) {
      listener.onClosed();
    }
  }

  public void resumeView() {
    if (dialog != null) {
      dialog.onShown();
    }
  }

  /**
   * Calls close first so the current listener still receives onClosed; only then is the dialog
   * detached and the listener cleared.
   */
  public void destroy() {
    close();
    if (dialog != null) {
      dialog.clearCallback();
      dialog.dismiss();
      dialog = null;
    }
    listener = null;
  }

  /**
   * Keeps the holder and its dialog reference, so show can load the dialog again afterwards.
   */
  public void hide() {
    if (dialog != null) {
      dialog.dismiss();
      dialog.destroyAd();
    }
  }

  /**
   * Показ диалогового окна (попапа)
   */
  public void show() {
    // Does nothing while the dialog is already showing or after destroy. Otherwise it shows the
    // dialog and then calls onHidden and load, in that order.
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
      dialog.onHidden();
      dialog.load();
    }
  }

  public AdDialog getDialog() {
    return dialog;
  }

  public void setListener(PopupListener listener) {
    this.listener = listener;
  }

  public interface PopupListener {
    void onShown();

    void onClicked();

    void onClosed();
  }
}
