/*
 * Drives one ad slot on screen. show builds or reuses an MrecRelativeLayout and hosts it in a
 * transparent, non-focusable PopupWindow at the given coordinates, shifted down by a
 * resource-based offset. It then records the impression and routes taps to handleClick.
 * handleClick picks an action from info.type: open a URL, open a market link with a URL fallback,
 * or show the dialog holder kept in MrecManager's popup map. After that it always reports a
 * reward. The info, limiter, popup and layout fields are package-private and shared with
 * MrecManager, which sets info and limiter while parsing. dismissViews tears down the layout, the
 * window and the popup.
 */
package ads.mrec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.appodeal.ads.MrecRelativeLayout;

import ads3.SimpleFrequencyCap;
import strings.StringDecoder;
import app.device.AppHelper;

public class AdSlot {
  private final String TAG = StringDecoder.decode(new byte[]{}, "");
  private Activity activity;
  private PopupWindow popupWindow;
  MrecPopupHolder popup;
  AdInfo info;
  /**
   * Created by MrecManager.parseAds. While it is null, markShown records no show and
   * MrecManager.showPopup refuses to show the slot.
   */
  SimpleFrequencyCap limiter;
  MrecRelativeLayout layout;
  private final MrecPopupHolder.PopupListener popupListener =
      new MrecPopupHolder.PopupListener() {
        @Override
        public void onShown() {
          notifyFailed();
        }

        @Override
        public void onClicked() {
          notifyClosed();
        }

        @Override
        public void onClosed() {
          // Detaching on close means later events from this dialog no longer reach this slot until
          // handleClick binds the listener again.
          popup.setListener(null); // обнулим слушатель у попапа
        }
      };

  // смещение по вертикали для показа окна
  private int getTopOffset(Context context) {
    String name = StringDecoder.decode(new byte[]{}, "");
    String defType = StringDecoder.decode(new byte[]{}, "");
    String defPackage = StringDecoder.decode(new byte[]{}, "");
    // getIdentifier returns 0 when no such resource exists, so the offset falls back to 0 pixels
    // and the window sits exactly at the caller's y.
    int resourceId = context.getResources().getIdentifier(name, defType, defPackage);
    int dimensionPixelOffset = 0;
    if (resourceId > 0) {
      dimensionPixelOffset = context.getResources().getDimensionPixelOffset(resourceId);
    }
    return dimensionPixelOffset;
  }

  /**
   * Leaves popupWindow null when the activity is gone or finishing. Width and height are fixed
   * here, so later show calls with other sizes do not resize an existing window.
   */
  private void createWindow(Activity activity, int width, int height, ViewGroup layout) {
    if (activity == null || activity.isFinishing())
      return;
    popupWindow = new PopupWindow(activity);
    popupWindow.setWidth(width);
    popupWindow.setHeight(height);
    popupWindow.setFocusable(false);
    popupWindow.setOutsideTouchable(false);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setContentView(layout);
    return;
  }

  /**
   * Does nothing without info or with a dead activity. Once both checks pass, handleReward runs
   * for every type, including a type that matches no branch or a branch that acted on nothing.
   */
  public void handleClick() {
    if (info == null) {
      StringDecoder.decode(new byte[]{}, "");
      return;
    }
    if (activity == null || activity.isFinishing()) {
      StringDecoder.decode(new byte[]{}, "");
      return;
    }
    if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
      if (!TextUtils.isEmpty(info.clickUrl))
        AppHelper.openUrl(activity, info.clickUrl);
    } else if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
      if (!TextUtils.isEmpty(info.deepLink))
        AppHelper.openMarketOrUrl(activity, info.deepLink, info.clickUrl);
    } else if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
      // On the first popup click the holder is looked up by adId; MrecManager.ensurePopup put it
      // there after a successful showPopup. If no holder exists yet, nothing is shown.
      if (popup == null) {
        popup = MrecManager.getInstance().getPopups().get(info.adId);

        if (popup != null) {
          // sets a listener on our slot popup
          popup.setListener(popupListener);
          popup.getDialog().show(); // and shows it
        }
      } else {
        // Later clicks call show, which loads the dialog again. The listener is rebound only while
        // the dialog still exists, because destroy sets it to null.
        popup.show();

        if (popup.getDialog() != null)
          popup.setListener(popupListener);
      }
    }
    MrecManager.getInstance().handleReward(this);
  }

  public void releasePopup() {
    if (popup != null) {
      popup.destroy();
      popup = null;
    }
  }

  /**
   * If removing the layout throws, layout stays non-null, but the window and popup are still torn
   * down.
   */
  public void dismissViews() {
    if (layout != null) {
      try {
        if (layout.getParent() != null) {
          ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
      } catch (Exception e) {
        StringDecoder.decode(new byte[]{}, "");
        e.printStackTrace();
      }
    }
    if (popupWindow != null) {
      popupWindow.dismiss();
      popupWindow = null;
    }
    releasePopup();
  }

  public void notifyClosed() {
    MrecManager.getInstance().handleFinished(this);
  }

  public void notifyFailed() {
    MrecManager.getInstance().reportFailure(this);
  }

  public void showPopup() {
    if (popup != null)
      popup.show();
  }

  // hides popup
  public void hidePopup() {
    if (popup != null)
      popup.hide();
  }

  /**
   * Counts this show against the frequency cap that MrecManager.showPopup consults through
   * canShow.
   */
  public void markShown() {
    if (limiter != null)
      limiter.recordShow();
    MrecManager.getInstance().handleClick(this);
  }

  /**
   * Null before the first show and after dismissViews. reportSlotEvent treats null like an empty
   * URL.
   */
  public String getImageUrl() {
    String url = null;
    if (layout != null) {
      url = layout.getImage_url();
    }
    return url;
  }

  public void show(Activity activity, int width, int height, int x, int y) {
    StringDecoder.decode(new byte[]{}, "");
    StringDecoder.decode(new byte[]{}, "");
    StringDecoder.decode(new byte[]{}, "");
    StringDecoder.decode(new byte[]{}, "");
    // If the previously used activity is finishing, the old views are dropped first, so a fresh
    // layout and window are built for the new activity.
    if (this.activity != null && this.activity.isFinishing()) {
      StringDecoder.decode(new byte[]{}, "");
      dismissViews();
    }
    this.activity = activity;
    if (layout == null) {
      layout = new MrecRelativeLayout(activity, info, width, height);
    } else {
        layout.a();
    }
    // The window is built only once per slot. A failed build leaves it null, and the null check
    // below stops setContentView from being called on it.
    if (popupWindow == null) {
      createWindow(this.activity, width, height, layout);
    }
    if (popupWindow != null) {
      if (popupWindow.getContentView() == null) {
        popupWindow.setContentView(layout);
      }
    }
    StringDecoder.decode(new byte[]{}, "");
    try {
      // The window is placed only if it is not already showing, but markShown runs on every
      // successful pass. Two show calls therefore count as two shows. Example: y = 100 with a 24
      // px offset places the window at y = 124.
      if (!popupWindow.isShowing()) {
        ViewGroup rootView = (ViewGroup) this.activity.findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.START,
            x, y + getTopOffset(this.activity));
      }
      markShown();
    } catch (Exception e) {
      StringDecoder.decode(new byte[]{}, "");
      e.printStackTrace();
    }
    // Set after every show, replacing any previous click listener on the reused layout.
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleClick();
      }
    });
  }

}
