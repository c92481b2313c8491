/*
 * Robolectric tests check the app's packaged resources and manifest against its generated R class:
 * ids map back to entry names, library metadata and theme attributes resolve, ad attributes parse,
 * and the launcher starts the expected screen. All tests read through one shared Application.
 */
package com.eltelix.gamezou;

import static org.junit.Assert.*;

import android.app.*;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdNamesItsOwnEntry() throws Exception {
    for (var type : R.class.getClasses()) {
      // Styleable fields hold attribute arrays and indices rather than resource ids, so getInt or
      // the name lookup would fail on them.
      if (type == R.styleable.class) continue;
      for (var field : type.getFields()) {
        // Entry names keep dots that R field names turn into underscores, so entry Theme.IAPTheme
        // must match field Theme_IAPTheme.
        assertEquals(field.getName(), app.getResources().getResourceEntryName(field.getInt(null)).replace('.', '_'));
      }
    }
  }

  @Test
  public void librariesReadTheirValues() throws Exception {
    var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
    // The manifest metadata must carry the same number as the integer resource.
    assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    app.setTheme(R.style.Theme_IAPTheme);
    assertTrue(app.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
  }

  @Test
  public void adViewReadsItsAttributes() {
    var ads = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
    assertEquals("unit", ads.getString(R.styleable.AdsAttrs_adUnitId));
    // Only adUnitId was put in the attribute set, so adSize resolves to null.
    assertNull(ads.getString(R.styleable.AdsAttrs_adSize));
  }

  @Test
  public void startsTheGameScreen() {
    var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The launcher entry names the framework Activity class itself.
    assertEquals(Activity.class.getName(), launch.getComponent().getClassName());
    var activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
    assertEquals(app.getString(R.string.app_name), activity.getTitle());
    assertTrue(activity.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen}).getBoolean(0, false));
    assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
    assertEquals(R.drawable.app_banner, app.getApplicationInfo().banner);
  }
}
