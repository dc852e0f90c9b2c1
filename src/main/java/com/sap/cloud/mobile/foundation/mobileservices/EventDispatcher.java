package com.sap.cloud.mobile.foundation.mobileservices;

import callbacks.ActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class EventDispatcher {
    /**
     * These flags are written only by dispatch here; onFront starts true, and customTabsVisible
     * stays null until the first CustomTabsVisibleEvent.
     */
    public static boolean authenticated = false;
    public static boolean onFront = true;
    public static boolean networkAvailable = false;
    public static boolean settingsParameterReady = false;
    public static boolean httpClientReady = false;
    public static Boolean customTabsVisible = null;

    /**
     * A listener must not change eventListeners while dispatch walks it, because ArrayList
     * iteration then throws ConcurrentModificationException; stateListeners iterates a
     * copy-on-write snapshot.
     */
    public final static ArrayList<ActionListener> eventListeners = new ArrayList<>();
    public final static CopyOnWriteArrayList<ActionListener> stateListeners = new CopyOnWriteArrayList<>();

    /**
     * Maps the event to the resulting state; when there is one, the event listeners get the event and the state
     * listeners get the state.
     */
    public static final void dispatch(ServiceEvent event) {
        ServiceState state;
        // Branch order matters: singleton events are matched by equals before the instanceof
        // checks, and the failure group is tested before success handling.
        if (event.equals(MobileServicesConfig.INSTANCE)) {
            settingsParameterReady = true;
            state = (ServiceState)(new SettingsParameterReadyState());
        } else if (event.equals(BooleanValue.INSTANCE)) {
            httpClientReady = true;
            state = (ServiceState)(new HttpClientReadyState());
        } else if (!kotlin.collections.s_2.n(new ServiceEvent[]{(ServiceEvent)AuthFailureEvent.INSTANCE, (ServiceEvent)CharStream.INSTANCE}).contains(event)) {
            if (event.equals(AuthSuccessEvent.INSTANCE)) {
                // A repeated success while already authenticated gives no state, so no listener is
                // called.
                if (!authenticated) {
                    authenticated = true;
                    state = (ServiceState)(new AuthenticationChangeState(true));
                } else {
                    state = null;
                }
            } else if (event.equals(AppForegroundEvent.INSTANCE)) {
                onFront = true;
                state = (ServiceState)(new OnFrontChangeState(true));
            } else if (event.equals(EntityTables.INSTANCE)) {
                onFront = false;
                state = (ServiceState)(new OnFrontChangeState(false));
            } else if (event instanceof OnActivityResumedNotice) {
                state = (ServiceState)(new OnActivityResumed(((OnActivityResumedNotice)event).activity));
            } else if (event instanceof OnUserSwitch) {
                OnUserSwitch el = (OnUserSwitch)event;
                state = (ServiceState)(new OnUserSwitch2(el.newUser, el.oldUser));
            } else if (event instanceof NetworkStateEvent) {
                networkAvailable = ((NetworkStateEvent)event).available;
                state = (ServiceState)(new NetworkAvailableState(networkAvailable));
            } else if (event instanceof ApplicationLockEvent) {
                ApplicationLockEvent el = (ApplicationLockEvent)event;
                state = (ServiceState)(new ApplicationLockState(el.locked));
            } else if (event instanceof AppVersionInfo) {
                state = (ServiceState)(new ActionButton(((AppVersionInfo)event).version));
            } else if (event instanceof AuthResetEvent) {
                // This clears the flag without emitting AuthenticationChangeState; listeners get
                // CategoryOptions instead.
                authenticated = false;
                state = (ServiceState)(new CategoryOptions(((AuthResetEvent)event).reason));
            } else if (!(event instanceof IgnoredEvent)) {
                if (event instanceof CustomTabsVisibleEvent) {
                    CustomTabsVisibleEvent el = (CustomTabsVisibleEvent)event;
                    customTabsVisible = el.visible;
                    state = (ServiceState)(new CustomTabsVisibilityState(el.visible));
                } else if (event instanceof HostTokenRenewedNotice) {
                    state = (ServiceState)(new HostTokenRenewed(((HostTokenRenewedNotice)event).token));
                } else if (event instanceof ReadonlyTokenGot) {
                    state = (ServiceState)(new ReadonlyTokenGot2(((ReadonlyTokenGot)event).readonlyToken));
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
        } else if (authenticated) {
            authenticated = false;
            state = (ServiceState)(new AuthenticationChangeState(false));
        } else {
            state = null;
        }

        // All event listeners run before any state listener; when there is no state, neither list
        // is called and the event is dropped.
        if (state != null) {
            Iterator iterator = eventListeners.iterator();

            while(iterator.hasNext()) {
                ActionListener listener = (ActionListener)iterator.next();
                listener.invoke(event);
            }

            iterator = stateListeners.iterator();

            while(iterator.hasNext()) {
                ActionListener listener = (ActionListener)iterator.next();
                listener.invoke(state);
            }
        }
    }
}
