/*
 * Binds a LicenseInfo's library to four text views, converting its HTML fields to styled text and
 * hiding the description, repository URL and license text when null or empty. setLicenseInfo
 * stores the value and sets dirty bit 1, invalidateAll sets bit 2, and both request a rebind.
 * executeBindings then takes and clears the flags under the lock. If either bit is set, it reads
 * the library, converts through HtmlUtils, picks visibilities and writes every view.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.licenses.json.Library;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.LicenseInfo;
import util.HtmlUtils;

public final class LicenseDetailBindingImpl extends LicenseDetailBinding  {

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public LicenseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots and no id table: slot 0 is the root ScrollView and slots 1 to 4 are the four
        // text views, in the order the base constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LicenseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
        );

        // Mapped views get a null tag, while the root ScrollView below gets the fixed tag
        // "LicenseDetail".
        this.licenseAndCopyrightText.setTag(null);
        this.descriptionText.setTag(null);
        this.repositoryUrlText.setTag(null);
        this.licenseText.setTag(null);
        ((ScrollView) bindings[0]).setTag("LicenseDetail");

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 means everything is stale; executeBindings tests mask 3, so this bit and the
            // setter's bit 1 both lead to a full rebind.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public long dirtyFlags = -1;

    @Override
    public final void setLicenseInfo(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
        synchronized (this) {
            // Bit 1 marks licenseInfo as changed; it is OR'ed in so a pending invalidateAll bit is
            // kept.
            dirtyFlags |= 1L;
        }
        synchronized (this) {}
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter called during binding
            // sets fresh bits that the next pass picks up.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LicenseInfo licenseInfo = this.licenseInfo;
        String description = null;
        String licenseText = null;
        String repositoryUrl = null;
        Spanned licenseTextSpanned = null;
        Spanned descriptionSpanned = null;
        Spanned licenseAndCopyrightSpanned = null;
        boolean hasDescription = false;
        boolean hasLicenseText = false;
        boolean hasRepositoryUrl = false;

        // Mask 3 covers bit 1 and bit 2; when neither is set, no view is written.
        if ((dirtyFlags & 3L) != 0) {
            Library library;
            String licenseTextHtml = null;
            String descriptionHtml = null;
            String licenseAndCopyrightHtml = null;

            // A null licenseInfo or a null library leaves all six strings null, which still go
            // through the conversions and visibility rules below.
            if (licenseInfo != null) {
                library = licenseInfo.library;
            } else {
                library = null;
            }

            if (library != null) {
                licenseTextHtml = library.getLicenseTextHtml();
                descriptionHtml = library.getDescriptiontHtml();
                description = library.getDescription();
                licenseAndCopyrightHtml = library.getLicenseAndCopyrightHtml();
                licenseText = library.getLicenseText();
                repositoryUrl = library.getRepositoryUrl();
            }

            licenseTextSpanned = HtmlUtils.fromHtml(licenseTextHtml);
            descriptionSpanned = HtmlUtils.fromHtml(descriptionHtml);
            hasDescription = description != null;
            licenseAndCopyrightSpanned = HtmlUtils.fromHtml(licenseAndCopyrightHtml);
            hasLicenseText = licenseText != null;
            hasRepositoryUrl = repositoryUrl != null;
            // Bit 128 records a non-null description and gates the emptiness test below; bit 64
            // records null.
            if((dirtyFlags & 3L) != 0) {
                if(hasDescription) {
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }
            // Bits 2048 and 1024 do the same for the license text.
            if((dirtyFlags & 3L) != 0) {
                if(hasLicenseText) {
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 1024L;
                }
            }
            // Bits 8 and 4 do the same for the repository URL.
            if((dirtyFlags & 3L) != 0) {
                if(hasRepositoryUrl) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
        }
        boolean showDescription;
        // Check for empty description
        if ((dirtyFlags & 128L) != 0) {
            // Shown only when non-null and non-empty: "" sets bit 128 but gives false, and null
            // skips the test, leaving false.
            showDescription = !(description != null ? description.isEmpty() : false);
        } else {
            showDescription = false;
        }
        boolean showRepositoryUrl;
        // Check for empty repository URL
        if ((dirtyFlags & 8L) != 0) {
            showRepositoryUrl = !(repositoryUrl != null ? repositoryUrl.isEmpty() : false);
        } else {
            showRepositoryUrl = false;
        }
        boolean showLicenseText;
        // Check for empty license text
        if ((dirtyFlags & 2048L) != 0) {
            showLicenseText = !(licenseText != null ? licenseText.isEmpty() : false);
        } else {
            showLicenseText = false;
        }
        int repositoryUrlVisibility;
        int descriptionVisibility;
        int licenseTextVisibility;

        if ((dirtyFlags & 3L) != 0) {
            if (!hasRepositoryUrl) {
                showRepositoryUrl = false;
            }
            if (!hasDescription) {
                showDescription = false;
            }
            if (!hasLicenseText) {
                showLicenseText = false;
            }

            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= showRepositoryUrl ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= showDescription ? 8192L : 4096L;
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= showLicenseText ? 512L : 256L;
            }

            // GONE rather than INVISIBLE, so a hidden field takes no layout space. Example:
            // description "Parser", license text "" and a null URL show only the description.
            repositoryUrlVisibility = showRepositoryUrl ? View.VISIBLE : View.GONE;
            descriptionVisibility = showDescription ? View.VISIBLE : View.GONE;
            licenseTextVisibility = showLicenseText ? View.VISIBLE : View.GONE;
        } else {
            // Only reached without bit 1 or 2, and then the block below writes nothing, so these
            // values are never applied.
            licenseTextVisibility = 0;
            repositoryUrlVisibility = 0;
            descriptionVisibility = 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.licenseAndCopyrightText, licenseAndCopyrightSpanned);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionSpanned);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.repositoryUrlText, repositoryUrl);
            this.repositoryUrlText.setVisibility(repositoryUrlVisibility);
            TextViewBindingAdapter.setText(this.licenseText, licenseTextSpanned);
            this.licenseText.setVisibility(licenseTextVisibility);
        }
    }
}
