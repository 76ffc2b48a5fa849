/*
 * Handles clicks in the open-source license screens. Kind 0 comes from a list row. It stores the
 * clicked library in the list fragment's licenseDetailViewModel and then commits a back-stack
 * transaction that puts a LicenseDetailFragment into R.id.fragmentContainerView, so Back returns
 * to the list. Any other kind comes from the detail screen and passes the library's repository URL
 * to openUrl.
 */
package app.planner.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import com.lanveria.tpm.planner.LicenseListFragment;
import com.lanveria.tpm.planner.LicensesAdapter;
import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.licenses.json.Library;

public final class LicenseClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public final Library library;

    /**
     * Argument order is target, library, kind, unlike ActionClickListener and TouchDispatcher,
     * which take kind first.
     */
    public LicenseClickListener(Object target, Library library, int kind) {
        this.kind = kind;
        this.target = target;
        this.library = library;
    }

    @Override
    public final void onClick(View view) {
        Library library = this.library;
        switch (kind) {
            case 0:
                // For kind 0 the target is the adapter, and the fragment acted on is the adapter's
                // listener, which must be a LicenseListFragment.
                LicenseListFragment licenseListFragment = (LicenseListFragment) ((LicensesAdapter) target).listener;
                if (library != null) {
                    licenseListFragment.licenseDetailViewModel.library = library;
                    FragmentManager fragmentManager = licenseListFragment.requireActivity().mFragments.mHost.mFragmentManager;
                    fragmentManager.getClass();
                    // Adds the detail fragment on top of the list and puts it on the back stack
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    // Allowing reordering matches setReorderingAllowed(true) in the fragment
                    // library, letting the manager optimise operations within this transaction.
                    transaction.mReorderingAllowed = true;
                    // These nested checks repeat those of addToBackStack and add. Each failing
                    // check throws IllegalStateException, and the commit happens only when all of
                    // them pass.
                    if (transaction.mAllowAddToBackStack) {
                        transaction.mAddToBackStack = true;
                        transaction.mName = null;
                        FragmentFactory fragmentFactory = transaction.mFragmentFactory;
                        if (fragmentFactory != null) {
                            if (transaction.mClassLoader != null) {
                                // Op code 1 is an add, so the list fragment stays in the
                                // container; commitInternal(false) is the path taken by commit(),
                                // not by commitAllowingStateLoss().
                                transaction.doAddOp(R.id.fragmentContainerView, fragmentFactory.instantiate(LicenseDetailFragment.class.getName()), null, 1);
                                transaction.commitInternal(false);
                                return;
                            }
                            throw new IllegalStateException("The FragmentManager must be attached to itshost to create a Fragment");
                        }
                        throw new IllegalStateException("Creating a Fragment requires that this FragmentTransaction was built with FragmentManager.beginTransaction()");
                    }
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                // A null library leaves the screen unchanged.
                licenseListFragment.getClass();
                return;
            default:
                LicenseDetailFragment licenseDetailFragment = (LicenseDetailFragment) target;
                licenseDetailFragment.getClass();
                // The library used is the one captured at construction for the detail screen.
                licenseDetailFragment.openUrl(library.getRepositoryUrl());
                return;
        }
    }
}
