package app.notification;

import notification2.s0_2;

public interface NotificationService {
    boolean isActive();

    String getCurrentToken();

    void start();

    void resetState();

    void stopSync();

    void flush();

    s0_2 getTopicFlow(String topic);

    Object fetchTopics(kotlin.coroutines.Continuation continuation);

    Object replaceTopic(String oldTopic, String newTopic, kotlin.coroutines.Continuation continuation);

    Object unsubscribeTopic(String topic, boolean syncRemote, kotlin.coroutines.Continuation continuation);

    Object subscribeTopic(String topic, boolean syncRemote, kotlin.coroutines.Continuation continuation);

    void refreshDeviceSubscription(boolean force);

    Object loadState(kotlin.coroutines.Continuation continuation);

    /**
     * Bit 2 of mask marks syncRemote as omitted, and it then defaults to true. Bit 1 is ignored,
     * so topic is always required.
     */
    static Object unsubscribeTopic$default(NotificationService notificationService, String topic, boolean syncRemote, kotlin.coroutines.Continuation continuation, int mask, Object object) {
        // Only a null final argument is accepted; any other value throws before the call.
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unsubscribeTopic");
        }
        if ((mask & 2) != 0) {
            syncRemote = true;
        }
        return notificationService.unsubscribeTopic(topic, syncRemote, continuation);
    }

    /**
     * Same defaulting as unsubscribeTopic$default: syncRemote becomes true when bit 2 is set.
     */
    static Object subscribeTopic$default(NotificationService notificationService, String topic, boolean syncRemote, kotlin.coroutines.Continuation continuation, int mask, Object object) {
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribeTopic");
        }
        if ((mask & 2) != 0) {
            syncRemote = true;
        }
        return notificationService.subscribeTopic(topic, syncRemote, continuation);
    }

    /**
     * Bit 1 of mask marks force as omitted, and it then defaults to false.
     */
    static void refreshDeviceSubscription$default(NotificationService notificationService, boolean force, int mask, Object object) {
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshDeviceSubscription");
        }
        if ((mask & 1) != 0) {
            force = false;
        }
        notificationService.refreshDeviceSubscription(force);
    }
}
