/*
 * Lists licensed libraries in a RecyclerView. It inflates fragment_license_list, then in
 * onActivityCreated takes LicenseViewModel and LicenseInfo scoped to the host activity and
 * MainViewModel scoped to MainActivity.instance. It passes the library list, itself as the click
 * listener, and the showDetails flag to a LicensesAdapter. Because the view models come from the
 * activity scope, they are shared with the host activity and its other fragments.
 */
package com.lanveria.tpm.planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LicenseInfo;
import viewmodel.LicenseViewModel;
import viewmodel.MainViewModel;

public class LicenseListFragment
  extends Fragment
  implements LicensesAdapter.LicenseListener
{
  public LicenseInfo licenseDetailViewModel;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_license_list, container, false);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    // Setting mCalled stands in for calling super.onActivityCreated. The fragment framework checks
    // this flag after the callback and throws if it is false.
    this.mCalled = true;
    LicenseViewModel licenseViewModel = new ViewModelProvider(requireActivity()).get(LicenseViewModel.class);
    this.licenseDetailViewModel = new ViewModelProvider(requireActivity()).get(LicenseInfo.class);
    MainViewModel mainViewModel = new ViewModelProvider(MainActivity.instance).get(MainViewModel.class);

    // mView is the view returned by onCreateView. Both null checks make setup silently skip if
    // that view or the RecyclerView id is absent.
    View rootView = this.mView;
    if (rootView != null)
    {
      RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerViewLicenses);
      if (recyclerView != null)
      {
        // the host activity is looked up but not used
        FragmentActivity hostActivity = this.mHost != null ? (FragmentActivity)this.mHost.mActivity : null;

        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // This fragment is passed as the LicenseListener, so item callbacks come back here.
        // showDetails is read once, when the adapter is created.
        recyclerView.setAdapter(new LicensesAdapter(licenseViewModel.libraries, this, mainViewModel.showDetails));
      }
    }
  }
}
