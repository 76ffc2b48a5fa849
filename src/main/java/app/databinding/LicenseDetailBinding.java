package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.LicenseInfo;

public abstract class LicenseDetailBinding extends ViewDataBinding {

    /**
     * Assigning this field directly schedules no rebind; setLicenseInfo is the path that flags the
     * change.
     */
    public LicenseInfo licenseInfo;

    public final TextView licenseAndCopyrightText;
    public final TextView descriptionText;
    public final TextView repositoryUrlText;
    public final TextView licenseText;

    public LicenseDetailBinding(
        Object bindingComponent,
        View root,
        TextView licenseAndCopyrightText,
        TextView descriptionText,
        TextView repositoryUrlText,
        TextView licenseText
    ) {
        super(bindingComponent, root, 0);

        this.licenseAndCopyrightText = licenseAndCopyrightText;
        this.descriptionText = descriptionText;
        this.repositoryUrlText = repositoryUrlText;
        this.licenseText = licenseText;
    }

    public abstract void setLicenseInfo(LicenseInfo licenseInfo);
}
