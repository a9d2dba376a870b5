package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.private_.CalendarIntentFactory;
import com.nornera.android.ads.private_.ClickAction;
import com.nornera.android.ads.private_.CustomActionUrlBuilder;
import com.nornera.android.ads.private_.ImageAdvertisement;
import com.nornera.android.core.NorneRaActivity;
import com.nornera.android.core.util.UrlUtils;

import java.net.URI;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.MediaStoreProvider;
import stubserver.AdsRoutes;

@RunWith(RobolectricTestRunner.class)
public class ClickActionsTest
{
  private static final String TRACKING = "https://tracking.adserver.example";

  private Application application;
  private Activity activity;
  private String adId;

  @Before
  public void setUp() throws Exception
  {
    AdsTestSupport.reset();
    application = RuntimeEnvironment.getApplication();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdsTestSupport.init(activity);
  }

  /**
   * A custom ad whose only click url is the given one.
   */
  private ImageAdvertisement adClickingTo(String clickUrl) throws Exception
  {
    adId = UUID.randomUUID().toString();
    return new ImageAdvertisement(new JSONObject()
        .put("id", adId)
        .put("viurl", TRACKING + "/view/" + adId)
        .put("ccurl", TRACKING + "/click/" + adId)
        .put("baurl", TRACKING + "/back/" + adId)
        .put("curls", new JSONObject().put("main", clickUrl)), AdType.CUSTOM);
  }

  /**
   * Clicks the ad as its response does, and brings up the AdActivity that handles the click.
   */
  private ActivityController<AdActivity> click(ImageAdvertisement ad)
  {
    assertTrue(AdActivity.startActivityToManageAdClick(activity, ad, AdClickUrl.create(ad, "")));
    return Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
  }

  private void canOpen(Intent intent)
  {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example.handler";
    info.activityInfo.name = "Handler";
    shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
  }

  private static WebView webViewIn(View view)
  {
    if (view instanceof WebView)
    {
      return (WebView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
    {
      WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }

  private Intent nextStarted(Context context)
  {
    return shadowOf(context instanceof Activity ? ((Activity) context).getApplication() : (Application) context).getNextStartedActivity();
  }

  @Test
  public void urlOpensInTheBrowserAndTracksClickAndReturn() throws Exception
  {
    String landing = "https://landing.adserver.example/page";
    canOpen(new Intent(Intent.ACTION_VIEW, Uri.parse(landing)));
    ActivityController<AdActivity> controller = click(adClickingTo(landing));

    Intent browser = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals(landing, browser.getDataString());
    waitFor("the click tracking", () -> AdsRoutes.hits().contains("/tracking.adserver.example/click/" + adId));

    // The user comes back from the browser.
    controller.pause().resume();
    waitFor("the back-to-app beacon", () -> AdsRoutes.hits().stream().anyMatch(h -> h.startsWith("/tracking.adserver.example/back/" + adId + "?duration=")));
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void urlWithoutBrowserOpensInTheMiniBrowser() throws Exception
  {
    String landing = "https://landing.adserver.example/mini";
    ActivityController<AdActivity> controller = click(adClickingTo(landing));

    Intent miniBrowser = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), miniBrowser.getComponent().getClassName());
    AdActivity browser = Robolectric.buildActivity(AdActivity.class, miniBrowser).setup().get();
    WebView webView = webViewIn(browser.getWindow().getDecorView());
    assertEquals(landing, shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void calendarEventWithRecurrenceIsAdded() throws Exception
  {
    canOpen(CalendarIntentFactory.createCalendarEventIntent(null));
    String event = "ubee://createCalendarEvent?description=Weekly%20tournament&summary=Tournament"
        + "&start=2027-01-04T18:00:00Z&end=2027-01-04T20:00:00Z&frequency=weekly&daysInWeek=1,3"
        + "&exceptionDates=2027-01-11T18:00:00Z";
    ActivityController<AdActivity> controller = click(adClickingTo(event));

    Intent calendar = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_INSERT, calendar.getAction());
    assertEquals("Tournament", calendar.getStringExtra(CalendarContract.Events.TITLE));
    assertEquals("Weekly tournament", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
    assertEquals("FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE,;", calendar.getStringExtra(CalendarContract.Events.RRULE));
    assertEquals("20270111T180000Z,", calendar.getStringExtra(CalendarContract.Events.EXDATE));
    // Nothing to come back to: the click activity closes at once.
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void mraidCalendarEventKeepsTheRecurrenceLists() throws Exception
  {
    canOpen(CalendarIntentFactory.createCalendarEventIntent(null));
    URI command = new URI(AdsTestSupport.mraidUrl(application, "mraid.createCalendarEvent({description: 'Monthly cup', start: '2027-01-05T18:00:00Z',"
        + " recurrence: {frequency: 'monthly', interval: 2, daysInMonth: [5, 20]}})"));
    // The ad's web view passes the command on as this click.
    ActivityController<AdActivity> controller = click(adClickingTo(
        CustomActionUrlBuilder.buildUrl(ClickAction.CREATE_CALENDAR_EVENT, UrlUtils.extractParamsFromURI(command))));

    Intent calendar = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals("FREQ=MONTHLY;INTERVAL=2;BYMONTHDAY=5,20,;", calendar.getStringExtra(CalendarContract.Events.RRULE));
  }

  @Test
  public void callAndSmsOpenTheirApps() throws Exception
  {
    for (String uri : new String[]{"tel:+15550100", "sms:+15550100"})
    {
      canOpen(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
      ActivityController<AdActivity> controller = click(adClickingTo(uri));
      Intent opened = shadowOf(controller.get()).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, opened.getAction());
      assertEquals(uri, opened.getDataString());
    }
  }

  private AlertDialog storePictureDialog() throws Exception
  {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ActivityController<AdActivity> controller = click(adClickingTo("ubee://storePicture?url=https%3A%2F%2Fcdn.adserver.example%2Fimg%2F80x60.png"));
    Intent dialog = shadowOf(controller.get()).getNextStartedActivity();
    Robolectric.buildActivity(AdActivity.class, dialog).setup();
    AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertNotNull(alert);
    return alert;
  }

  @Test
  public void pictureIsStoredWhenThePermissionIsGranted() throws Exception
  {
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    storePictureDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    waitFor("the saved toast", () -> application.getString(R.string.ilm_store_image_toast_successful).equals(ShadowToast.getTextOfLatestToast()));
    NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(notifications).getAllNotifications().size());
  }

  @Test
  public void pictureIsNotStoredWhenThePermissionIsDenied() throws Exception
  {
    shadowOf(application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    storePictureDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    waitFor("the permission request", () -> shadowOf(application).peekNextStartedActivity() != null);
    ActivityController<NorneRaActivity> permissions = Robolectric.buildActivity(NorneRaActivity.class, nextStarted(application)).setup();
    // The user denies it in the system's permission dialog.
    Intent request = shadowOf(permissions.get()).getNextStartedActivityForResult().intent;
    shadowOf(permissions.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));

    waitFor("the denied toast", () -> application.getString(R.string.ilm_store_image_toast_not_granted_permission).equals(ShadowToast.getTextOfLatestToast()));
  }
}
