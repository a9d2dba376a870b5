/*
 * Groups JSON key names and fixed values by the model or payload they belong to. They live in
 * nested interfaces, so each constant is implicitly public static final and is referenced as
 * JSONMapping.Group.KEY. The values are the literal field names written to JSON, so changing one
 * changes the output. The same constant name can carry different values in different groups, and
 * the same value can appear under different names, so the group has to be picked with care.
 */
package com.nornera.android.core.communication;

public interface JSONMapping
{

    interface Device
    {
        /**
         * Same "os_version" value as in UserRequestParams and LogCentralLogs.
         */
        String KEY_OS_VERSION = "os_version";
        String KEY_DEVICE_ID = "zbAsYg5vOUMV3SWbst7A";
        String VALUE_OS = "android";
    }

    interface UserRequestParams
    {
        /**
         * A value for KEY_OS, with the same text as Device.VALUE_OS.
         */
        String VALUE_OS = "android";
        String KEY_TIMESTAMP = "ts";
        String KEY_AD_IDENTIFIER = "mad_id";
        String KEY_GOOGLE_AID = "google_aid";
        String KEY_SDK_VERSION = "sdk_version";
        String KEY_SDK_CODE_VERSION = "sdk_code_version";
        /**
         * Not the same value as LogCentralLogs.KEY_SDK_VERSION_CODE ("sdk_version_code"), even
         * though the names match; KEY_SDK_CODE_VERSION above is a third, separate key.
         */
        String KEY_SDK_VERSION_CODE = "sdk_code";
        /**
         * "dev" is also the value of LogCentralLogs.KEY_DEVELOPMENT_REQUEST.
         */
        String KEY_DEVELOPMENT = "dev";
        String KEY_NETWORK_COUNTRY_ISO = "net_country_iso_list";
        String KEY_NETWORK_OPERATOR = "net_operator_list";
        String KEY_SIM_COUNTRY_ISO = "sim_country_iso_list";
        String KEY_SIM_OPERATOR = "sim_operator_list";
        String KEY_OS = "os";
        String KEY_DEVICE = "device";
        String KEY_OS_VERSION = "os_version";
        String KEY_MANUFACTURER = "manufacturer";
        String KEY_MODEL = "model";
        String KEY_TIMEZONE = "tz";
        String KEY_HOUR = "hour";
        String KEY_IN_LOCO_MEDIA_IDENTIFIER = "ilm_id";
        String KEY_CONNECTION_TYPE = "con";
        String KEY_MOBILE_CONNECTION_TYPE = "mob_con_type";
        String KEY_APP_PACKAGE_NAME = "app_package_name";
        String KEY_DENSITY_RATIO = "density_ratio";
        String KEY_AD_TRACKING_ENABLED = "ad_tracking_enabled";
    }

    interface UserApplications
    {
        String KEY_ADVERTISING_ID = "advertising_id";
        String KEY_APPLICATION_ID = "application_id";
        String KEY_INSTALLED_PACKAGE_NAMES = "installed_package_names";
    }

    interface AuthenticationToken
    {
        String KEY_TOKEN_KEY = "access_token";
        String KEY_TOKEN_EXPIRATION = "expires_in";
        String KEY_APP_ID = "app_id";
        String KEY_APP_SECRET = "app_secret";
    }

    interface AuthenticationId
    {
        String KEY_CLIENT_ID = "app_id";
    }

    interface Category
    {
        String KEY_COLLECTION = "categories";

        String KEY_NAME = "name";

        String KEY_ID = "id";
    }

    interface Configurable
    {
        String KEY_LAST_UPDATING_TIMESTAMP = "lst_up_ts";
        String KEY_SELF_UPDATE_INTERVAL = "su_time";
    }

    interface DataControllerConfig
    {
        String KEY_ENABLED = "enabled";
        String KEY_MAX_FILE_SIZE = "max_file_size";
        String KEY_MAX_MEMORY_SIZE = "max_mem_size";
        String KEY_MAX_DATABASE_ROWS = "max_db_rows";
        String KEY_MINIMUM_FREE_SPACE_REQUIRED = "min_space_req";
        String KEY_LIMIT_WWAN_SIZE = "max_transf_3g";
        String KEY_TENTATIVE_TRANSMISSIONS_INTERVAL = "tt_interval";
    }

    interface Error
    {
        String KEY_ERRORS = "errors";
    }

    interface ViewabilityConfig
    {
        String KEY_VIDEO_TIME = "video_time";
        String KEY_AD_VIEW_TIME = "ad_view_time";
        String KEY_VIEW_RATIO = "view_ratio";
    }

    interface Job
    {
        /**
         * Same "id" value as Category.KEY_ID.
         */
        String KEY_ID = "id";
        String KEY_JOB_CLASS = "job_class";
        String KEY_STATUS = "status";
        String KEY_DESCRIPTION = "desc";
        String KEY_NEXT_ALARM = "next_alarm";
        String KEY_INTERVAL = "interval";
        String KEY_BACKOFF = "backoff";
        String KEY_NUM_TRIES = "num_tries";
        String KEY_MAX_EXECUTION_DELAY = "max_delay";
        String KEY_MIN_LATENCY = "min_latency";
        String KEY_NETWORK_TYPE = "network";
        String KEY_CHARGING = "charging";
        String KEY_LOCATION = "location";
    }

    interface JobScheduler
    {
        String KEY_SET = "key_set";
    }

    interface BackToApplicationRequest
    {
        String KEY_DURATION_OUT_APP = "duration";
    }

    // JSON Processor constants
    interface JSONProcessor
    {
        String KEY_RECORDS = "records";
    }

    interface Locale
    {
        String KEY_OBJECT = "locale";
    }

    // LogCentral Constants
    interface LogCentralAnalytics
    {
        /**
         * These three values equal keys in UserRequestParams ("ilm_id", "sdk_code_version",
         * "google_aid"), though the Google key is named KEY_GOOGLE_ID here.
         */
        String KEY_IN_LOCO_MEDIA_ID = "ilm_id";
        String KEY_SDK_CODE_VERSION = "sdk_code_version";
        String KEY_GOOGLE_ID = "google_aid";
    }

    interface LogCentralEvents
    {
        /**
         * Unlike the other KEY_ID constants, this one maps to "session_id".
         */
        String KEY_ID = "session_id";
    }

    interface LogCentralLogs
    {
        String KEY_DATE = "sdt";
        /**
         * The leading @ is part of the key.
         */
        String KEY_LOG_VERSION = "@version";
        String KEY_TIMESTAMP = "timestamp";
        String KEY_TYPE = "type";
        /**
         * A fixed value to put under KEY_TYPE, not a key.
         */
        String VALUE_TYPE = "sdk_error_log";
        String KEY_MAD_ID = "mad_id";
        String KEY_GOOGLE_ID = "google_aid";
        String KEY_IN_LOCO_MEDIA_ID = "ilm_id";
        String KEY_APP_ID = "app_id";
        String KEY_SDK_CODE_VERSION = "sdk_code_version";
        String KEY_SDK_VERSION_CODE = "sdk_version_code";
        String KEY_APP_PACKAGE = "app_package_name";
        String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
        String KEY_DEVICE_MODEL = "device_model";
        String KEY_OS_NAME = "os";
        String KEY_OS_VERSION = "os_version";
        String KEY_ERROR_MESSAGE = "error_msg";
        String KEY_ERROR_STACKTRACE = "stacktrace";
        /**
         * The value written under KEY_SENDER_NAME.
         */
        String VALUE_SENDER_NAME = "Android-API";
        String KEY_SENDER_NAME = "sender_name";
        String KEY_ERROR_SDK_VERSION_CODE = "error_sdk_version_code";
        String KEY_TAG = "tag";
        String KEY_MODULE = "module";
        String KEY_DEVELOPMENT_REQUEST = "dev";
    }

    /**
     * Keys match what RequestOverview exposes: duration, URL, timestamp, request and response body
     * sizes, and the error flag and message. KEY_TIMESTAMP reuses "ts" from UserRequestParams.
     */
    interface RequestOverview
    {
        String KEY_REQUEST_DURATION = "request_duration";
        String KEY_SERVICE_URL = "service_url";
        String KEY_TIMESTAMP = "ts";
        String KEY_REQUEST_BODY_SIZE = "request_body_size";
        String KEY_REQUEST_ERROR = "request_error";
        String KEY_REQUEST_ERROR_MESSAGE = "request_error_message";
        String KEY_RESPONSE_BODY_SIZE = "response_body_size";
    }
}
