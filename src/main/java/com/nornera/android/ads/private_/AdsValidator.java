package com.nornera.android.ads.private_;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.AdReceiver;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.nornera.android.ads.R;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.exception.AdvertisementRequestException;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.exception.InvalidAndroidSDKVersion;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.InLocoPrivate;

/**
 * Helper class to validate the correct functioning for the Ads module.
 */
public final class AdsValidator
{
  /**
   * Validate the SDK version and if the client has been already registered or not.
   *
   * @param context The current context.
   * @throws InvalidAndroidSDKVersion The current minimum android SDK version it's not supported.
   * @throws UnauthorizedException The client hasn't registered the application to use the SDK.
   */
  public static void validateSdk(Context context)
      throws InvalidAndroidSDKVersion, UnauthorizedException
  {
    // First, check if the current android version is supported
    Validator.sdkVersion();

    // Then, check if the user has registered correctly
    if (!AdsValidator.isClientRegistered(context))
    {
      throw new UnauthorizedException("You must register your application for ads before using this service");
    }
  }

  /**
   * Check if the client is registered for using the ads service.
   *
   * @param context The current context.
   * @return True if it is registered; False otherwise.
   */
  public static boolean isClientRegistered(Context context)
  {
    // Registration means only that the stored app id passes the client id check.
    return Validator.clientId(AdsAuthentication.getAppId(context));
  }

  /**
   * Check the required activities to be declared in the Manifest file.
   */
  public static void checkActivities(Context context)
  {
    PackageManager packageManager = context.getPackageManager();

    PackageInfo packageInfo;
    try
    {
      packageInfo = packageManager.getPackageInfo(context.getPackageName(),
          PackageManager.GET_ACTIVITIES);
      // If activities cannot be read, the check is skipped instead of disabling the module.
      if (packageInfo.activities == null)
      {
        return;
      }
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return;
    }

    boolean adActivityFound = false;

    for (ActivityInfo activityInfo : packageInfo.activities)
    {
      if (AdActivity.class.getName().equals(activityInfo.name))
      {
        adActivityFound = true;
        break;
      }
    }

    // A missing AdActivity marks the ads module invalid but does not throw.
    if (!adActivityFound)
    {
      AdsErrorCodes.Modules.ADS.setInvalid();
      DevLogger.e("Missing required Activity: " + AdActivity.class.getName() + ". " +
          "Have you declared the AdActivity in your AndroidManifest file?");
    }
  }

  /**
   * Checks if the required permission to trigger vibrate is specified in application's manifest
   *
   * @param context The current context.
   * @return false if not
   */
  public static boolean hasVibratePermission(Context context)
  {
    return context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Checks if the required permission and components are declared to receive location scan in
   * background
   *
   * @param context The current context.
   * @return ok or not
   */
  public static boolean checkNotificationPrerequisites(Context context)
  {
    if (!LocationAvailability.isLocationSdkAvailable())
    {
      DevLogger.w("In order to use Notification Ads, you have to add the Example Location SDK as a dependency as well.");
      return false;
    }

    boolean hasLocationReceiver = InLocoPrivate.hasLocationReceiver(context);
    boolean hasAdReceiver = Validator.isReceiverRegistered(context, AdReceiver.class, null);

    // The boot permission is checked first and returns early, so missing receivers are not
    // reported in that case.
    if (!InLocoPrivate.hasBootCompletedPermission(context))
    {
      DevLogger.e("You must enable the RECEIVE_BOOT_COMPLETED permission in your AndroidManifest file");
      return false;
    }

    // Both receivers are checked before returning, so every missing one gets logged.
    if (!hasLocationReceiver || !hasAdReceiver)
    {
      if (!hasLocationReceiver)
      {
        DevLogger.e("LocationReceiver receiver not found. Did you declare it in your AndroidManifest file?");
      }

      if (!hasAdReceiver)
      {
        DevLogger.e("AdReceiver receiver not found. Did you declare it in your AndroidManifest file?");
      }

      return false;
    }

    return true;
  }

  /**
   * Validate the Manifest values. This is mainly to ensure that if the developer changed any of
   * these values, it won't affect the SDK functionality.
   */
  public static void validateManifest(Context context)
  {
    // Validate the manifest in the base library
    Validator.manifest(context);

    // Check necessary activities
    checkActivities(context);
  }

  /**
   * Validate the NativeAdvertisement POJO.
   *
   * @param nativeAd The native ad to be checked.
   * @throws AdvertisementException In the case any required value is not valid/not set/missing.
   */
  public static void validateNativeAd(NativeAdvertisement nativeAd) throws AdvertisementException
  {
    try
    {
      // Every typed validator runs the common field checks first and converts
      // IllegalArgumentException or NullPointerException into AdvertisementException.
      validateAd(nativeAd);

      checkNativeType(nativeAd.getAdType());
      Validator.notNullNorEmpty(nativeAd.getTitle(), "Native ad title");

      // The ad fails only when both the icon URL and the image URL are invalid.
      if (!Validator.isValidUrl(nativeAd.getIconUrl())
          && !Validator.isValidUrl(nativeAd.getImageUrl()))
      {
        throw new IllegalArgumentException("Native ad image or icon.");
      }
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      throw new AdvertisementException("Invalid native ad validation: " + e.toString(), e);
    }
  }

  /**
   * Validate the notification ad POJO.
   *
   * @param notificationAd The notification ad to be checked.
   * @throws AdvertisementException In the case any required value is not valid/not set/missing.
   */
  public static void validateNotificationAd(RichMediaAdvertisement notificationAd)
      throws AdvertisementException
  {
    try
    {
      validateAd(notificationAd);

      checkNotificationType(notificationAd.getAdType());
      Validator.notNullNorEmpty(notificationAd.getTitle(), "Ad title");
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      throw new AdvertisementException("Invalid notification ad validation: " + e.toString(), e);
    }
  }

  public static void validateDisplayAd(MarkupAdvertisement displayAd)
      throws AdvertisementException
  {
    try
    {
      validateAd(displayAd);

      checkDisplayType(displayAd.getAdType());
      Validator.notNullNorEmpty(displayAd.getMarkup(), "DisplayAd html");
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      throw new AdvertisementException("Invalid display ad validation: " + e.toString(), e);
    }
  }

  public static void validateCustomAd(ImageAdvertisement customAd)
      throws AdvertisementException
  {
    try
    {
      validateAd(customAd);

      checkCustomType(customAd.getAdType());
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      throw new AdvertisementException("Invalid custom ad validation: " + e.toString(), e);
    }
  }

  /**
   * Each URL must be non-empty and also valid; validateAd throws unchecked exceptions, which its
   * callers wrap.
   */
  @VisibleForTesting
  static void validateAd(Advertisement ad)
  {
    Validator.notNull(ad, "Ad");
    Validator.notNullNorEmpty(ad.getAdId(), "Ad id");

    Validator.notNullNorEmpty(ad.getViewUrl(), "Ad visualization url");
    Validator.isValidUrl(ad.getViewUrl(), "Ad visualization url");

    Validator.notNullNorEmpty(ad.getClickCallbackUrl(), "Ad register click url");
    Validator.isValidUrl(ad.getClickCallbackUrl(), "Ad register click url");

    Validator.notNullNorEmpty(ad.getBeaconUrl(), "Ad back to application url");
    Validator.isValidUrl(ad.getBeaconUrl(), "Ad back to application url");

    Validator.notNull(ad.getAdType(), "Ad type");
  }

  /**
   * Validate the AdView instance. The AdView and its type must not be null; native views are
   * further checked by {@link #validateNativeView(View)} and any other type except display is
   * rejected.
   *
   * @param adView The AdView instance (represents the view to be shown).
   * @throws AdvertisementException If the AdView is not correctly setup.
   */
  public static void validateAdView(AdView adView) throws AdvertisementException
  {
    try
    {
      Validator.notNull(adView, "Advertisement View");
      Validator.notNull(adView.getType(), "AdType");

      // Only native and display types pass; native views also get their layout checked.
      if (adView.getType().isNative())
      {
        AdsValidator.validateNativeView(adView);
      }
      else if (!adView.getType().isDisplay())
      {
        throw new IllegalArgumentException("Invalid advertisement type received");
      }
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      // The wrapper type here is AdvertisementRequestException, while the other validators use
      // AdvertisementException.
      throw new AdvertisementRequestException("Advertisement request has failed: " + e.toString(), e);
    }
  }

  /**
   * Validate the native ad view. A title view and an image or icon view are required; every
   * element that is present must be of the expected view type.
   *
   * @param nativeAdView The NativeAdView instance which will have its values validated.
   * @throws AdvertisementException If the NativeAdView is not correctly setup.
   */
  public static void validateNativeView(View nativeAdView) throws AdvertisementException
  {
    try
    {
      // Title and at least one of image or icon must be present; every other element is optional
      // but is type-checked when present.
      if (nativeAdView.findViewById(R.id.ilm_title) == null)
      {
        throw new IllegalArgumentException("\'Title\' is required");
      }

      if (nativeAdView.findViewById(R.id.ilm_image) == null
          && nativeAdView.findViewById(R.id.ilm_icon) == null)
      {
        throw new IllegalArgumentException("\'Image\' or \'Icon\' is required");
      }

      checkTextView(nativeAdView.findViewById(R.id.ilm_call_to_action),
          "\'Call to Action\' must extend from TextView");
      checkTextView(nativeAdView.findViewById(R.id.ilm_title),
          "\'Title\' must be a TextView");
      checkTextView(nativeAdView.findViewById(R.id.ilm_description),
          "\'Description\' must be a TextView");
      checkTextView(nativeAdView.findViewById(R.id.ilm_highlight),
          "\'Highlight\' must be a TextView");
      checkTextView(nativeAdView.findViewById(R.id.ilm_offer),
          "\'Offer\' must be a TextView");
      checkTextView(nativeAdView.findViewById(R.id.ilm_expiration),
          "\'Expiration\' must be a TextView");
      checkImageView(nativeAdView.findViewById(R.id.ilm_image),
          "\'Image\' must be a ImageView");
      checkImageView(nativeAdView.findViewById(R.id.ilm_icon),
          "\'Icon\' must be a ImageView");
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      throw new AdvertisementException("Invalid Native AdView: " + e.toString(), e);
    }
  }

  private static void checkImageView(View view, String message)
  {
    // A null view passes, since absent optional elements are allowed.
    if (view != null && !(view instanceof ImageView))
    {
      throw new IllegalArgumentException("Invalid image view type." +
          message + " must be a subclass of " + ImageView.class.getCanonicalName());
    }
  }

  private static void checkTextView(View view, String message)
  {
    if (view != null && !(view instanceof TextView))
    {
      throw new IllegalArgumentException("Invalid text view type." +
          message + " must be a subclass of " + TextView.class.getCanonicalName());
    }
  }

  private static void checkNotificationType(AdType adType)
  {
    if (!adType.isNotification())
    {
      throw new IllegalArgumentException("Notification ad type invalid/missing on validation case "
          + adType.getValue());
    }
  }

  private static void checkDisplayType(AdType adType)
  {
    if (!adType.isDisplay())
    {
      throw new IllegalArgumentException("Display ad type invalid/missing on validation case "
          + adType.getValue());
    }
  }

  private static void checkNativeType(AdType adType)
  {
    if (!adType.isNative())
    {
      throw new IllegalArgumentException("Native ad type invalid/missing on validation case "
          + adType.getValue());
    }
  }

  private static void checkCustomType(AdType adType)
  {
    if (!adType.isCustom())
    {
      throw new IllegalArgumentException("Custom ad type invalid/missing on validation case "
          + adType.getValue());
    }
  }
}
