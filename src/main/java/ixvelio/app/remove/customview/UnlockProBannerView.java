/*
 * An upgrade banner that inflates its own layout and keeps a binding to its container, body text
 * and sale badge. Construction fails if any of the five expected children is missing. setDiscount
 * switches between the sale badge and the body text based on the discount value, and fills the
 * badge with a formatted discount string.
 */
package ixvelio.app.remove.customview;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FrameTextBinding;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockProBannerView extends ConstraintLayout {
    public final FrameTextBinding binding;

    public UnlockProBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro_banner, this);
        // id is updated before each lookup, so a missing child is reported by the resource name of
        // the first one not found.
        int id = R.id.bottom_view;
        FrameLayout frameLayout = (FrameLayout) ViewBindingHelper.findChildViewById(this, id);
        if (frameLayout != null) {
            id = R.id.ivUnlockProBanner;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingHelper.findChildViewById(this, id);
            if (appCompatImageView != null) {
                id = R.id.tvBody;
                TextView tvBody = (TextView) ViewBindingHelper.findChildViewById(this, id);
                if (tvBody != null) {
                    id = R.id.tvSale;
                    TextView tvSale = (TextView) ViewBindingHelper.findChildViewById(this, id);
                    if (tvSale != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindingHelper.findChildViewById(this, id);
                        if (tvTitle != null) {
                            // The image and title views are checked to exist but are not kept in
                            // the binding.
                            binding = new FrameTextBinding(this, frameLayout, tvBody, tvSale);
                            return;
                        }
                    }
                }
            }
        }
        String missingId = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void setDiscount(int discount) {
        // binding.text2 is the sale badge here, and binding.text1 below is the body text.
        TextView tvSale = binding.text2;
        Intrinsics.checkNotNullExpressionValue(tvSale, "");
        // A discount of 30 shows the badge and hides the body. A discount of 0 hides the badge and
        // shows the body. A negative value hides both.
        boolean shouldShow = discount > 0;
        tvSale.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        // The badge text is formatted and set even when the badge is hidden.
        String discountText = tvSale.getResources().getString(R.string.premium_plan_badge_sale_up_to, discount);
        tvSale.setText(discountText);
        View tvBody = binding.text1;
        Intrinsics.checkNotNullExpressionValue(tvBody, "binding.tvBody");
        tvBody.setVisibility(discount != 0 ? View.GONE : View.VISIBLE);
    }
}
