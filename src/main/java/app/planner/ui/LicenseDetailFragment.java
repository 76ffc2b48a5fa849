package app.planner.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.apache.commons.lang3.StringUtils;

import app.databinding.LicenseDetailBinding;
import app.viewmodel.LicenseInfo;
import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.licenses.json.Library;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one library's license. The library comes from the LicenseInfo view model obtained through
 * requireActivity(), so it must be set there before this fragment starts.
 */
public class LicenseDetailFragment extends Fragment {
    public LicenseDetailBinding binding;
    public AppCompatActivity host;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LicenseDetailBinding licenseDetailBinding = (LicenseDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_license_detail, viewGroup, false);
        this.binding = licenseDetailBinding;
        View view = licenseDetailBinding.mRoot;
        return view == null ? null : view;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onActivityCreated(Bundle bundle) {
        this.mCalled = true;
        LicenseInfo licenseInfo = new ViewModelProvider(requireActivity()).get(LicenseInfo.class);
        this.binding.setLicenseInfo(licenseInfo);
        Library library = licenseInfo.library;
        // With no library, the title and every touch and click handler stay unset.
        if (library != null) {
            this.host.setTitle(library.getName());
            this.binding.licenseAndCopyrightText.setOnTouchListener(new TouchDispatcher(0, this));
            this.binding.descriptionText.setOnTouchListener(new LinkTouchListener(this));
            this.binding.repositoryUrlText.setOnClickListener(new LicenseClickListener(this, library, 1));
            // The touch listener set next returns true. So taps on licenseText are handled by
            // handleLinkTouch and never reach this movement method.
            this.binding.licenseText.setMovementMethod(LinkMovementMethod.getInstance());
            this.binding.licenseText.setOnTouchListener(new TouchDispatcher(1, this));
        }
    }

    @Override
    public final void onDestroyView() {
        this.mCalled = true;
        AppCompatActivity activity = this.host;
        // host is set only in u, so before attachment it is null and the title is skipped.
        if (activity != null) {
            activity.setTitle(R.string.open_source_license_title);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must be an AppCompatActivity, or this cast throws ClassCastException.
        this.host = (AppCompatActivity) context;
    }

    // Opens the given address in a viewer unless it is empty or "none"
    public final void openUrl(String str) {
        // Only a non-empty string is considered. The literal "none" opens nothing.
        if (StringUtils.isNotEmpty(str)) {
            if (!str.equals("none")) {
                // A missing viewer or a malformed address is caught and printed, so a bad link
                // does not crash the screen.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // On release, opens the first link under the touch point of the text view
    public static void handleLinkTouch(LicenseDetailFragment licenseDetailFragment, View view, MotionEvent motionEvent) {
        licenseDetailFragment.getClass();
        // Any failure, such as a view that is not a TextView, is printed and swallowed.
        try {
            // Only ACTION_UP acts, so one tap opens at most one link.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                CharSequence text = ((TextView) view).getText();
                if (text instanceof Spanned) {
                    Spanned spanned = (Spanned) text;
                    // The touch point maps to a character offset. Of the URL spans covering that
                    // offset, only the first is opened.
                    int offsetForPosition = ((TextView) view).getOffsetForPosition(motionEvent.getX(), motionEvent.getY());
                    URLSpan[] uRLSpanArr = (URLSpan[]) spanned.getSpans(offsetForPosition, offsetForPosition, URLSpan.class);
                    if (uRLSpanArr.length > 0) {
                        licenseDetailFragment.openUrl(uRLSpanArr[0].getURL());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
