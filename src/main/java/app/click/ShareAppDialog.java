/*
 * Shows a centered share prompt with close, share and exit controls. onCreate delegates to A,
 * which finishes fragment creation, applies the CenterDialog style and logs a launch event.
 * onCreateView then sets the rounded window background and returns the root of the lazily inflated
 * layout. onViewCreated delegates to N, which wires the three controls and hides exit. The binding
 * is a ToolbarBinding over the dialog_share layout, built on first use and cached.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.removebg.app.R;

import analytics.AnalyticsHolder;
import app.binding.ToolbarBinding;
import app.handlers.DialogClickListener;
import kotlin.jvm.functions.Function0;
import util.ViewBindingHelper;
import kotlin.Lazy;
import kotlin.Unit;

public final class ShareAppDialog extends DialogFragment {
    /**
     * Built on the first getBinding call, which happens in onCreateView.
     */
    public final Lazy binding;
    public Function0<Unit> onConfirm;
    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
    }

    public ShareAppDialog() {
        // Inflates dialog_share without a parent and checks every listed id in order, with idRes
        // naming the id that failed in the NullPointerException message. Only the root, close,
        // exit and share views go into the ToolbarBinding; the image and text ids are only
        // required to exist.
        this.binding = kotlin.LazyKt.lazy(() -> {
            LayoutInflater inflaterManager = getLayoutInflater();
            int layoutId = R.layout.dialog_share;
            View selectedView = inflaterManager.inflate(layoutId, null, false);
            int idRes = R.id.btnClose;
            ImageButton closeButton = (ImageButton) ViewBindingHelper.findChildViewById(selectedView, idRes);
            if (closeButton != null) {
                idRes = R.id.btnExit;
                LinearLayout exitButton = (LinearLayout) ViewBindingHelper.findChildViewById(selectedView, idRes);
                if (exitButton != null) {
                    idRes = R.id.btnShare;
                    LinearLayout shareButton = (LinearLayout) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (shareButton == null) {
                        String resourceName = selectedView.getResources().getResourceName(idRes);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    idRes = R.id.ivShareImage;
                    ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (imageView == null) {
                        String resourceName2 = selectedView.getResources().getResourceName(idRes);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                    }
                    idRes = R.id.tvCancel;
                    TextView cancelTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (cancelTextView == null) {
                        String resourceName4 = selectedView.getResources().getResourceName(idRes);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                    }
                    idRes = R.id.tvConfirm;
                    TextView confirmTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (confirmTextView == null) {
                        String resourceName6 = selectedView.getResources().getResourceName(idRes);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
                    }
                    idRes = R.id.tvShareBody;
                    TextView tvShareBody = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (tvShareBody == null) {
                        String resourceName8 = selectedView.getResources().getResourceName(idRes);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
                    }
                    idRes = R.id.tvShareTitle;
                    TextView shareTitleTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (shareTitleTextView != null) {
                        ToolbarBinding newBinding = new ToolbarBinding((ConstraintLayout) selectedView, closeButton, exitButton, shareButton);
                        return newBinding;
                    }
                    String resourceName10 = selectedView.getResources().getResourceName(idRes);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName10));
                }
            }
            // Reached when the close or exit view is missing, with idRes naming which one.
            String resourceName11 = selectedView.getResources().getResourceName(idRes);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName11));
        });
    }

    public final ToolbarBinding getBinding() {
        return (ToolbarBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        A(bundle);
    }

    public final void A(Bundle bundle) {
        // super.onCreate runs first, as Fragment requires; the style is set here so it is in place
        // when the dialog is created later in the lifecycle.
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
        Bundle eventBundle = new Bundle();
        String eventName = "POPUP_SHARE_APP_LAUNCH";
        // Logged once for each onCreate call, with an empty parameter bundle.
        AnalyticsHolder.getInstance().tracker.logEvent(null, eventName, eventBundle, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The dialog and its window are null-checked, and the background is applied only when both
        // exist.
        Dialog dialog = this.getDialog();
        int backgroundRes = R.drawable.bg_rounded_action_sheet;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(backgroundRes);
            }
        }
        ConstraintLayout appLayout = getBinding().root;
        return (View) appLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        // Close and share get listeners built with this dialog and the codes 2 and 1.
        getBinding().btnClose.setOnClickListener(new DialogClickListener(2, this));
        getBinding().btnShare.setOnClickListener(new ShareActionListener(1, this));
        LinearLayout exitButton = getBinding().btnExit;
        // Exit is set to GONE (8) yet still gets a click listener, which can only fire if the view
        // is made visible again.
        exitButton.setVisibility(8);
        getBinding().btnExit.setOnClickListener(new PopupActionListener(1, this));
    }
}
