/*
 * Shows the open-source licenses screen. It inflates activity_license with data binding, installs
 * the toolbar with up navigation, and fills LicenseViewModel's library list from the bundled
 * licenses.json asset the first time the screen is opened. MainViewModel is taken from
 * MainActivity.instance, so that activity must already exist. Its showDetails flag adds the number
 * of libraries to the title.
 */
package com.lanveria.tpm.planner;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.ToolbarBinding;

import com.lanveria.tpm.planner.licenses.json.Libraries;

import viewmodel.LicenseViewModel;
import viewmodel.MainViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LicenseActivity
  extends AppCompatActivity
{
  /**
   * Static, so every instance of this activity shares the single Gson built once in the static
   * block.
   */
  public static final Gson GSON;
  public ToolbarBinding binding;
  public MainViewModel mainViewModel;
  public LicenseViewModel licenseViewModel;

  static
  {
    GsonBuilder builder = new GsonBuilder();
    builder.disableHtmlEscaping();
    GSON = builder.create();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.binding = ((ToolbarBinding)androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_license));
    this.licenseViewModel = new ViewModelProvider(this).get(LicenseViewModel.class);
    // MainViewModel is scoped to MainActivity.instance rather than this activity, so this screen
    // reads the same instance as MainActivity. If the instance is null, this line fails.
    this.mainViewModel = new ViewModelProvider(MainActivity.instance).get(MainViewModel.class);
    getDelegate().setSupportActionBar(this.binding.toolbar);
    this.binding.toolbar.setTitle(getTitle());
    // requireNonNull turns a missing action bar into a NullPointerException here; the
    // setSupportActionBar call above is what provides one.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    Objects.requireNonNull(getSupportActionBar()).show();
    try
    {
      // The empty-list check means the asset is parsed only while the view-model list is empty, so
      // a recreated activity reuses what was already loaded. Any exception is caught and printed,
      // leaving the list as it was.
      if (this.licenseViewModel.libraries.getLibraries().size() == 0) {
        readJSONFromAsset();
        Log.d("LicenseActivity", this.licenseViewModel.libraries.getLibraries().size() + " licenses loaded");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (this.mainViewModel.showDetails) {
      // Example: with 42 libraries loaded, the title becomes the open_source_license_title string
      // followed by " (42)".
      setTitle(String.format("%s (%s)", new Object[] { getResources().getString(R.string.open_source_license_title), Integer.valueOf(this.licenseViewModel.libraries.getLibraries().size()) }));
    }
    this.binding.rebindAll();
  }

  // Parses the bundled licenses.json and hands the libraries to the license view model.
  private void readJSONFromAsset() {
    // json stays null if opening or reading the asset throws. Gson.fromJson returns null for null
    // input, so the libs null check below then skips the update. Malformed JSON throws instead,
    // and that exception reaches the catch in onCreate.
    String json = null;
    try {
      InputStream is = getAssets().open("licenses.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    Libraries libs = (Libraries)GSON.fromJson(json, Libraries.class);
    if (libs != null) {
      this.licenseViewModel.libraries.setLibraries(libs.getLibraries());
    }
  }

  @Override
  public final boolean onSupportNavigateUp()
  {
    // The toolbar's up arrow acts as the back button. Returning true reports that the navigation
    // was handled.
    onBackPressed();
    return true;
  }
}
