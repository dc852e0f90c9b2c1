/*
 * Central static hub that turns each ServiceEvent into at most one ServiceState, updates shared
 * static flags on the way and fans out to two listener lists. dispatch first picks the state by
 * event identity or type; only if one results does it call every event listener with the event and
 * then every state listener with the state. The flags are plain static fields updated without
 * synchronization, so each holds whatever the last matching dispatch wrote. Event listeners sit in
 * an ArrayList, state listeners in a CopyOnWriteArrayList that is iterated as a snapshot.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class EventDispatcher {
    /**
     * Starts false; set by an AuthSuccessEvent, cleared by AuthFailureEvent, TimerEvent or
     * AuthResetEvent.
     */
    public static boolean authenticated = false;
    public static boolean onFront = true;
    public static boolean networkAvailable = false;
    public static boolean settingsParameterReady = false;
    public static boolean httpClientReady = false;
    /**
     * Null until the first CustomTabsVisibleEvent is dispatched, then holds the latest visible
     * flag.
     */
    public static Boolean customTabsVisible = null;

    /**
     * Listeners must not add to or remove from this list while dispatch iterates it, since an
     * ArrayList iterator throws ConcurrentModificationException after such a change.
     */
    public final static ArrayList<Function1<Object, Unit>> eventListeners = new ArrayList<>();
    /**
     * Copy-on-write, so dispatch iterates a snapshot: a listener that registers or unregisters
     * during a call takes effect from the next dispatch.
     */
    public final static CopyOnWriteArrayList<Function1<Object, Unit>> stateListeners = new CopyOnWriteArrayList<>();
    /** The same list as {@link #eventListeners}. */
    public final static ArrayList<Function1<Object, Unit>> listeners = eventListeners;

    /**
     * Maps the event to the resulting state; when there is one, the event listeners get the event and the state
     * listeners get the state.
     */
    public static final void dispatch(ServiceEvent event) {
        ServiceState state;
        // Both ready events produce a state every time, even when the flag is already true, so
        // listeners hear each repeat.
        if (event.equals(SettingsParameterReadyEvent.INSTANCE)) {
            settingsParameterReady = true;
            state = (ServiceState)(new SettingsParameterReadyState());
        } else if (event.equals(HttpClientReadyEvent.INSTANCE)) {
            httpClientReady = true;
            state = (ServiceState)(new HttpClientReadyState());
        } else if (!Arrays.asList(new ServiceEvent[]{(ServiceEvent)AuthFailureEvent.INSTANCE, (ServiceEvent)TimerEvent.INSTANCE}).contains(event)) {
            if (event.equals(AuthSuccessEvent.INSTANCE)) {
                // Only the change from false to true emits a state; a repeated success yields null
                // and no listener is called.
                if (!authenticated) {
                    authenticated = true;
                    state = (ServiceState)(new AuthenticationChangeState(true));
                } else {
                    state = null;
                }
            } else if (event.equals(AppForegroundEvent.INSTANCE)) {
                onFront = true;
                state = (ServiceState)(new OnFrontChangeState(true));
            } else if (event.equals(AppBackgroundEvent.INSTANCE)) {
                onFront = false;
                state = (ServiceState)(new OnFrontChangeState(false));
            } else if (event instanceof OnActivityResumedNotice) {
                state = (ServiceState)(new OnActivityResumed(((OnActivityResumedNotice)event).getCurrentActivity()));
            } else if (event instanceof OnUserSwitch) {
                OnUserSwitch el = (OnUserSwitch)event;
                state = (ServiceState)(new OnUserSwitch2(el.getNewUser(), el.getOldUser()));
            } else if (event instanceof NetworkStateEvent) {
                networkAvailable = ((NetworkStateEvent)event).available;
                state = (ServiceState)(new NetworkAvailableState(networkAvailable));
            } else if (event instanceof ApplicationLockEvent) {
                ApplicationLockEvent el = (ApplicationLockEvent)event;
                state = (ServiceState)(new ApplicationLockState(el.locked));
            } else if (event instanceof AppVersionInfo) {
                state = (ServiceState)(new AppVersionState(((AppVersionInfo)event).getVersion()));
            } else if (event instanceof AuthResetEvent) {
                // This clears the flag without emitting AuthenticationChangeState; listeners get
                // AuthResetState instead.
                authenticated = false;
                state = (ServiceState)(new AuthResetState(((AuthResetEvent)event).getReason()));
            } else if (!(event instanceof IgnoredEvent)) {
                if (event instanceof CustomTabsVisibleEvent) {
                    CustomTabsVisibleEvent el = (CustomTabsVisibleEvent)event;
                    customTabsVisible = el.visible;
                    state = (ServiceState)(new CustomTabsVisibilityState(el.visible));
                } else if (event instanceof HostTokenRenewedNotice) {
                    state = (ServiceState)(new HostTokenRenewed(((HostTokenRenewedNotice)event).getToken()));
                } else if (event instanceof ReadonlyTokenGot) {
                    state = (ServiceState)(new ReadonlyTokenGot2(((ReadonlyTokenGot)event).getReadonlyToken()));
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

        // Every flag update above happens before any listener runs, so listeners already read the
        // new values; an exception thrown by a listener ends the rest of this dispatch.
        if (state != null) {
            Iterator iterator = eventListeners.iterator();

            while(iterator.hasNext()) {
                Function1<Object, Unit> listener = (Function1<Object, Unit>)iterator.next();
                listener.invoke(event);
            }

            iterator = stateListeners.iterator();

            while(iterator.hasNext()) {
                Function1<Object, Unit> listener = (Function1<Object, Unit>)iterator.next();
                listener.invoke(state);
            }
        }
    }

    /** Dispatches the event at once, on the calling thread; the same as {@link #dispatch(ServiceEvent)}. */
    public static final void postInstantEvent(ServiceEvent event) {
        dispatch(event);
    }
}
