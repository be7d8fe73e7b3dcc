/*
 * Collects device details through chained setters, each storing one value and returning the same
 * builder, and then hands them to the Device constructor in one call. Only the identifier is
 * required, and any value that is never set stays null. build can be called again after more
 * setters, and each call makes a new Device from the current values.
 */
package nz.qualario.model;

public class DeviceRequestBuilder {
    private String mAppVersion;
    private String mDeviceIdentifier;
    private String mModel;
    private String mNotificationToken;
    private String mSystemName;
    private String mSystemVersion;
    /**
     * Boxed so that it stays null, rather than false, when notificationsEnabled is never called.
     */
    private Boolean mNotificationsEnabled;

    public DeviceRequestBuilder(String deviceIdentifier) {
        mDeviceIdentifier = deviceIdentifier;
    }

    public DeviceRequestBuilder notificationsEnabled(boolean notificationsEnabled) {
        mNotificationsEnabled = notificationsEnabled;
        return this;
    }

    public Device build() {
        // Arguments are matched by position, in an order unlike the setters, so any change to the
        // Device parameter order must be made here too; swapped strings would still compile.
        return new Device(
                mDeviceIdentifier,
                mSystemName,
                mSystemVersion,
                mAppVersion,
                mModel,
                mNotificationsEnabled,
                mNotificationToken
        );
    }

    public DeviceRequestBuilder appVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    public DeviceRequestBuilder model(String model) {
        mModel = model;
        return this;
    }

    public DeviceRequestBuilder notificationToken(String notificationToken) {
        mNotificationToken = notificationToken;
        return this;
    }

    public DeviceRequestBuilder systemName(String systemName) {
        mSystemName = systemName;
        return this;
    }

    public DeviceRequestBuilder systemVersion(String systemVersion) {
        mSystemVersion = systemVersion;
        return this;
    }
}
