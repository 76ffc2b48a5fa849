package com.lanveria.tpm.planner;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.planner.ui.LicenseClickListener;
import com.lanveria.tpm.planner.licenses.json.Libraries;
import com.lanveria.tpm.planner.licenses.json.Library;

import util.HtmlUtils;

import java.util.List;

public final class LicensesAdapter extends RecyclerView.Adapter<LicensesAdapter.LibraryViewHolder> {

    public interface LicenseListener {
    }

    public final Libraries libraries;
    public final LicenseListener listener;
    public final boolean showUsage;

    public LicensesAdapter(Libraries libraries, LicenseListener listener, boolean showUsage) {
        this.libraries = libraries;
        this.listener = listener;
        this.showUsage = showUsage;
    }

    @Override
    public int getItemCount() {
        // A null library list counts as zero rows, so the list shows nothing instead of failing.
        List<Library> libraries = this.libraries.getLibraries();
        return (libraries != null) ? libraries.size() : 0;
    }

    @NonNull
    @Override
    public LibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout parameters be resolved.
        View view = inflater.inflate(R.layout.item_library, parent, false);
        return new LibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LibraryViewHolder view, final int position) {
        // If any of these checks fails, the holder is left as it was and keeps whatever it last
        // displayed.
        if (libraries != null) {
            List<Library> libraryList = libraries.getLibraries();
            if (libraryList != null) {
                if (position < libraryList.size()) {
                    // An exception while reading or displaying one library is printed and
                    // swallowed, so the list keeps working; that row may then be only partly
                    // filled.
                    try {
                        Library library = libraryList.get(position);
                        view.displayLibraryName(library.getName());
                        view.displayLibraryUsage(library.getMinimizedSourceString(), showUsage);
                        view.displayLibraryLicense(library.getLicenseAndCopyrightHtml());
                        view.displayLibraryDescription(library.getDescriptiontHtml());
                        // The click listener is set again at every bind because holders are reused
                        // for different positions and must point at the current library.
                        view.itemView.setOnClickListener(new LicenseClickListener(this, library, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not repeat findViewById.
     */
    public static final class LibraryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView usageView;
        public final TextView licenseView;
        public final TextView descriptionView;

        public LibraryViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.text_view_library_name);
            this.usageView = itemView.findViewById(R.id.text_view_library_usage);
            this.licenseView = itemView.findViewById(R.id.text_view_library_license);
            this.descriptionView = itemView.findViewById(R.id.text_view_library_description);
        }

        public void displayLibraryName(String name) {
            nameView.setText(name);
        }

        /**
         * GONE removes the usage line's space from the layout, and the text is left unchanged
         * while the line is hidden.
         */
        public void displayLibraryUsage(String usage, boolean showUsage) {
            if (showUsage) {
                usageView.setVisibility(View.VISIBLE);
                usageView.setText(usage);
            } else {
                usageView.setVisibility(View.GONE);
            }
        }

        public void displayLibraryLicense(String license) {
            Spanned licenseHtml = HtmlUtils.fromHtml(license);
            // Only the plain text of the parsed HTML is kept, because toString drops spans such as
            // styling and links; a null parse result clears the view to an empty string.
            licenseView.setText(licenseHtml != null ? licenseHtml.toString() : "");
        }

        public void displayLibraryDescription(String description) {
            Spanned descriptionHtml = HtmlUtils.fromHtml(description);
            // Unlike the license, a null parse result here hides the description view entirely
            // rather than showing it empty.
            if (descriptionHtml != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(descriptionHtml.toString());
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }
    }

}
