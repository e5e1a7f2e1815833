/*
 * Builds a list cell that shows a Google unified native ad as one row: a 60dp icon, a one-line
 * headline, a body of up to three lines and a "Sponsored" badge, with a hairline divider
 * underneath. The constructor creates and positions every child view once and mirrors sides and
 * margins when LocaleController.isRTL is set. After that, setAdd only swaps the content, so one
 * cell can be reused for successive ads. The icon, headline, body and badge all live inside the
 * UnifiedNativeAdView, and binding the ad to that view is the final step of setAdd.
 */
package org.telegram.Others.Ads;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class NativeAddCell  extends LinearLayout {
  /**
   * Container the ad is bound to. It fills the cell and holds the icon, text and badge views,
   * while the divider sits beside it directly in this LinearLayout.
   */
  private UnifiedNativeAdView unifiedNativeAdView;


  private BackupImageView avatarImageView;
  private TextView titleTextView;
  private TextView descTextView;

  public NativeAddCell(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setBackgroundColor(Theme.getColor("windowBackgroundGray"));

    unifiedNativeAdView=new UnifiedNativeAdView(context);
    unifiedNativeAdView.setSelected(true);
    // It is added before the divider, so in this vertical layout the ad area comes first and the
    // divider goes below it.
    addView(unifiedNativeAdView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
    // The container itself is registered as the call-to-action view, so the whole ad area is the
    // click target rather than any one child.
    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView);
    avatarImageView = new BackupImageView(context);
    avatarImageView.getImageReceiver().setRoundRadius(AndroidUtilities.dp(2));
    // The 60dp icon sits on the leading side. In left-to-right layout its margins are 10 left, 15
    // top, 16 right and 10 bottom, and RTL swaps the two side margins.
    unifiedNativeAdView.addView(avatarImageView, LayoutHelper.createFrame(60, 60, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), (LocaleController.isRTL ? 16 : 10), 15, (LocaleController.isRTL ? 10 : 16), 10));

    titleTextView = new TextView(context);
    titleTextView.setMaxLines(1);
    titleTextView.setPadding(0,0, AndroidUtilities.dp(5),0);
    titleTextView.setTextColor(Theme.getColor("dialogTextBlack"));
    titleTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
    titleTextView.setTextSize(15);
    titleTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
    // The headline starts 80dp from the leading edge, just past the icon's 10dp margin plus 60dp
    // width. It leaves 70dp on the trailing side, where the badge sits.
    unifiedNativeAdView.addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), LocaleController.isRTL ? 70 : 80, 14, LocaleController.isRTL ? 80 : 70, 0));

    descTextView = new TextView(context);
    descTextView.setTextSize(13);
    descTextView.setMaxLines(3);
    descTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
    descTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
    // The body uses the same 80dp leading offset as the headline but sits 40dp from the top, below
    // it, and stretches to within 20dp of the trailing edge.
    unifiedNativeAdView.addView(descTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), LocaleController.isRTL ? 20 : 80, 40, LocaleController.isRTL ? 80 : 20, 0));

    // Badge with fixed English text, pinned to the top trailing corner on the side opposite the
    // icon.
    TextView textView = new TextView(context);

    textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmono.ttf"));
    textView.setTextSize(9);
    textView.setTextColor(Theme.getColor("dialogBadgeText"));
    textView.setGravity(Gravity.CENTER);
    textView.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(12.5f), Theme.getColor("dialogBadgeBackground")));
    textView.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(5), Theme.getColor("windowBackgroundWhiteGrayText")));
    textView.setPadding(AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5));
    textView.setText("Sponsored");
    // Bold is derived from the current typeface, so this call must stay after the monospace
    // typeface is set above, or the badge would lose that font.
    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    unifiedNativeAdView.addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, LocaleController.isRTL ? 14 : 0, 12, LocaleController.isRTL ? 0 : 14, 0));

    View divider = new View(context);
    divider.setBackgroundColor(Theme.dividerPaint.getColor());
    // The half-dp divider is indented 72dp on the leading side, so it starts past the icon column
    // and runs to the far edge.
    addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, LocaleController.isRTL ? 0 : 72, 0, LocaleController.isRTL ? 72 : 0, 0));

  }

  /**
   * Fills the cell from the ad. The icon is the first image's drawable, or none when the ad has
   * no such image, so a reused cell never shows the icon of the ad before.
   */
  public void setAdd(UnifiedNativeAd addUnified){
     avatarImageView.setImageDrawable(null);
     List<NativeAd.Image> images=addUnified.getImages();
     if (images.size()>0){
       NativeAd.Image first=images.get(0);
       if (first!=null && first.getDrawable()!=null)
        avatarImageView.setImageDrawable(first.getDrawable());
     }

     // INVISIBLE keeps the view's layout slot. The view is set back to VISIBLE whenever a headline
     // is present, so a reused cell does not stay blank after an ad that lacked one.
     if (addUnified.getHeadline()==null)
      titleTextView.setVisibility(View.INVISIBLE);
     else {
       titleTextView.setVisibility(View.VISIBLE);
       titleTextView.setText(addUnified.getHeadline());
     }

    // The body follows the same hide-or-show rule as the headline, so a missing body never leaves
    // the previous ad's text in view.
    if (addUnified.getBody()==null)
      descTextView.setVisibility(View.INVISIBLE);
    else {
      descTextView.setVisibility(View.VISIBLE);
      descTextView.setText(addUnified.getBody());
    }
    // Binding comes last, after every child view already holds this ad's content.
    unifiedNativeAdView.setNativeAd(addUnified);

  }

}
