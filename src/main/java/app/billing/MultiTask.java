/*
 * A Runnable that picks one of several unrelated jobs by its kind code and casts its two untyped
 * slots, first and second, to whatever that code expects. Codes 0 to 5 cover these jobs:
 * delivering a billing result, cancelling a slow future, the measurement runtime's startup,
 * passing metadata to a handler, filling an AtomicReference with a config flag for a waiting
 * thread, and asking the remote measurement service to reset data. Any other code installs a
 * freshly bound service on a connection. The startup job asserts that it runs on the worker
 * thread. It builds and counts the runtime's components, then applies default consent, stores app
 * ids and starts collection.
 */
package app.billing;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zznb;
import com.google.android.gms.internal.measurement.zzpd;
import com.google.android.gms.internal.measurement.zzpp;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.measurement.internal.zzhn;

import app.callbacks.SwitchCallback;
import compat.ReceiverCompat;
import tasks.BundleTask;
import wrappers.PackageInspector;

import java.util.EnumMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AdUserConsent;
import measurement.AnalyticsFrontend;
import measurement.AppIdProvider;
import measurement.AppMetadata;
import measurement.ConsentState;
import measurement.ConsentSync;
import measurement.ConsentValue;
import measurement.Flags;
import measurement.FrontendRunnable;
import measurement.FrontendTask;
import measurement.InitParams;
import measurement.LifecycleTracker;
import measurement.LocalStore;
import measurement.LogChannel;
import measurement.LongPref;
import measurement.MeasurementConfig;
import measurement.MeasurementConnection;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.RemoteService;
import measurement.ServiceClient;
import measurement.SessionTracker;
import measurement.StringPref;
import measurement.TcfPrefListener;
import measurement.TriggerReceiver;
import measurement.WorkerScheduler;

public final class MultiTask implements Runnable {

    /**
     * Picks the branch in run and fixes which types first and second must hold, so a mismatched
     * pairing only fails, with ClassCastException, when run executes.
     */
    public final int kind;

    /**
     * These are untyped payloads whose meaning depends on kind. For example, kind 1 expects a
     * Future in first and an optional Runnable in second.
     */
    public final Object first;
    public final Object second;

    /**
     * This constructor takes the second payload before the first and the kind last, unlike the
     * other constructor. Mixing up the two orders swaps the payloads.
     */
    public MultiTask(Object secondValue, Object firstValue, int type){
        kind=type;
        first = firstValue;
        second = secondValue;
    }

    public MultiTask(int type, Object firstValue, Object secondValue){
        kind=type;
        first = firstValue;
        second = secondValue;
    }

    @Override
    public final void run(){
        switch (kind){
            // Logs an event built from codes 24 and 14 with the constant d_2.l, then hands that
            // same constant to the switch callback, so the logged and the delivered result are one
            // object.
            case 0: {
                final BillingClientImpl billingClient = (BillingClientImpl) first;
                final SwitchCallback switchCallback = (SwitchCallback) second;
                EventLogger eventLogger = billingClient.logger;
                com.android.billingclient.api.a_2 removeProductsCallback = com.android.billingclient.api.d_2.l;
                zzgh event = LoggingEventFactory.create(24, 14, removeProductsCallback);
                ((EventLogSink) eventLogger).log(event);
                switchCallback.onResult(removeProductsCallback);
                return;
            }
            case 1: {
                Future future = (Future) first;
                // Acts only while the future is still running. A future that has already finished
                // or been cancelled is left alone, and the fallback runnable does not run.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) second;
                    // cancel(true) may interrupt the running task's thread. The runnable in second
                    // then runs as the timeout fallback, and it may be null.
                    future.cancel(true);
                    zzb.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            case 2: {
                MeasurementRuntime runtime = (MeasurementRuntime) second;
                InitParams initParams = (InitParams) first;
                WorkerScheduler scheduler = runtime.scheduler;
                // The scheduler must be initialized and the current thread must be its worker
                // before any component is built, because every later step assumes that thread.
                MeasurementRuntime.requireInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                // Components are created, set up and stored on the runtime in this order:
                // lifecycle tracker, id provider for the init version, local store, service
                // client.
                LifecycleTracker lifecycleTracker = new LifecycleTracker(runtime);
                lifecycleTracker.start();
                runtime.lifecycleTracker = lifecycleTracker;
                long version = initParams.version;
                AppIdProvider idProvider = new AppIdProvider(runtime, version);
                idProvider.initialize();
                runtime.idProvider = idProvider;
                LocalStore localStore = new LocalStore(runtime);
                localStore.initialize();
                runtime.localStore = localStore;
                ServiceClient serviceClient = new ServiceClient(runtime);
                serviceClient.initialize();
                runtime.serviceClient = serviceClient;
                // utils, prefs and the id provider each go through the same guarded step. A second
                // call throws IllegalStateException; otherwise onInitialize runs, the runtime's
                // initializedComponents counter rises by one and the flag is set. The counter
                // therefore tracks how many components finished.
                MeasurementUtils utils = runtime.utils;
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.onInitialize();
                utils.runtime.initializedComponents.incrementAndGet();
                utils.initialized = true;
                MeasurementPrefs prefs = runtime.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.onInitialize();
                prefs.runtime.initializedComponents.incrementAndGet();
                prefs.initialized = true;
                // Reads back the provider stored on the runtime above, so this is the same object
                // as idProvider, now getting its onInitialize hook and its count.
                AppIdProvider currentIdProvider = runtime.idProvider;
                if (currentIdProvider.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                currentIdProvider.onInitialize();
                currentIdProvider.runtime.initializedComponents.incrementAndGet();
                currentIdProvider.initialized = true;
                MeasurementLog log = runtime.log;
                MeasurementRuntime.requireInitialized(log);
                // This version number is only written to the info log.
                Long measurementVersion = 95001L;
                LogChannel info = log.info;
                info.logArg("App measurement initialized, version", measurementVersion);
                MeasurementRuntime.requireInitialized(log);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = idProvider.getPackageName();
                // The debug-mode hint is logged only when no custom app id is set. isDebugApp
                // compares the package with the configured debug package to choose between the
                // disable hint and the enable hint.
                if (TextUtils.isEmpty(runtime.customAppId)) {
                    String hint;
                    if (utils.isDebugApp(packageName, runtime.config.debugPackage)) {
                        MeasurementRuntime.requireInitialized(log);
                        hint = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        MeasurementRuntime.requireInitialized(log);
                        hint = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + packageName;
                    }
                    info.log(hint);
                }
                MeasurementRuntime.requireInitialized(log);
                log.debug.log("Debug-level message logging enabled");
                // A mismatch is only logged as an error: startup goes on and the runtime is still
                // marked initialized. For example, componentCount 10 with 9 counted logs expected
                // 10 and actual 9.
                int componentCount = runtime.componentCount;
                AtomicInteger initializedComponents = runtime.initializedComponents;
                if (componentCount != initializedComponents.get()) {
                    MeasurementRuntime.requireInitialized(log);
                    Integer expected = runtime.componentCount;
                    Integer actual = initializedComponents.get();
                    log.error.logArgs("Not all components initialized", expected, actual);
                }
                runtime.initialized = true;
                zzdl initArgs = initParams.initArgs;
                WorkerScheduler workerScheduler = runtime.scheduler;
                MeasurementRuntime.requireInitialized(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                // The trigger receiver is registered only when the zzpd.zza() check and the
                // TRIGGERS_RECEIVER flag both pass and utils can register a receiver. The same
                // gate is checked again at the end before the trigger thread starts.
                boolean triggersSupported = zzpd.zza();
                MeasurementUtils runtimeUtils = runtime.utils;
                MeasurementConfig config = runtime.config;
                if (triggersSupported && config.isEnabled(null, Flags.TRIGGERS_RECEIVER)) {
                    MeasurementRuntime.requireComponent(runtimeUtils);
                    if (runtimeUtils.canRegisterReceiver()) {
                        runtimeUtils.checkOnWorkerThread();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementRuntime owner = runtimeUtils.runtime;
                        TriggerReceiver receiver = new TriggerReceiver(owner);
                        ReceiverCompat.registerReceiver(owner.context, receiver, intentFilter, 2);
                        runtimeUtils.zzj().debug.log("Registered app receiver");
                    }
                }
                MeasurementPrefs appPrefs = runtime.prefs;
                MeasurementRuntime.requireComponent(appPrefs);
                // consent starts as the stored state and is replaced below only when a default
                // consent is found.
                ConsentState consent = appPrefs.getConsent();
                boolean consentValuesSupported = zznb.zza();
                long startTime = runtime.startTime;
                AnalyticsFrontend frontend = runtime.frontend;
                // The priority of the stored consent decides whether init-argument consent may
                // still apply and whether the null-valued state is applied instead.
                int consentPriority = consent.priority;
                ConsentState defaultConsent;
                ConsentState deniedConsent;
                // Default storage consent comes from manifest metadata, else from the init arguments
                if (consentValuesSupported && config.isEnabled(null, Flags.CONSENT_VALUES)) {
                    ConsentValue adStorage = config.getConsentValue("google_analytics_default_allow_ad_storage");
                    ConsentValue analyticsStorage = config.getConsentValue("google_analytics_default_allow_analytics_storage");
                    ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                    // Config defaults win when either storage value is set and canSetConsent(-10)
                    // allows priority -10 over the stored state.
                    if ((adStorage != uninitialized || analyticsStorage != uninitialized) && appPrefs.canSetConsent(-10)) {
                        EnumMap enumMap = new EnumMap<>(ConsentState.Type.class);
                        enumMap.put(ConsentState.Type.AD_STORAGE, adStorage);
                        enumMap.put(ConsentState.Type.ANALYTICS_STORAGE, analyticsStorage);
                        defaultConsent = new ConsentState(enumMap, -10);
                    } else if (TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId())
                            || consentPriority != 0 && consentPriority != 30 && consentPriority != 10 && consentPriority != 30 && consentPriority != 30 && consentPriority != 40) {
                        // Reached when there is no GMP app id or the stored priority is outside 0,
                        // 10, 30 and 40. Init-argument consent is parsed only when the GMP app id
                        // is empty, initArgs and its zzg string exist, priority 30 is allowed and
                        // the parsed state has values. Every other case leaves defaultConsent
                        // null.
                        if (!TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId()) || initArgs == null || initArgs.zzg == null || !appPrefs.canSetConsent(30)
                                || !(defaultConsent = ConsentState.fromString(30, initArgs.zzg)).hasValues()) {
                            defaultConsent = null;
                        }
                    } else {
                        // Reached with a GMP app id and a stored priority of 0, 10, 30 or 40. A
                        // ConsentState with null values at priority -10 is applied at once, and no
                        // default is kept.
                        MeasurementRuntime.requireStarted(frontend);
                        deniedConsent = new ConsentState(null, null, -10);
                        frontend.applyConsent(deniedConsent, startTime, false);
                        defaultConsent = null;
                    }
                } else {
                    // A null Boolean counts as not set for the checks below.
                    Boolean allowAdStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean allowAnalyticsStorage = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    if ((allowAdStorage != null || allowAnalyticsStorage != null) && appPrefs.canSetConsent(-10)) {
                        defaultConsent = new ConsentState(allowAdStorage, allowAnalyticsStorage, -10);
                    } else if (TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId())
                            || consentPriority != 0 && consentPriority != 30 && consentPriority != 10 && consentPriority != 30 && consentPriority != 30 && consentPriority != 40) {
                        // The same init-argument fallback as in the consent-values branch, at
                        // priority 30.
                        if (!TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId()) || initArgs == null || initArgs.zzg == null || !appPrefs.canSetConsent(30)
                                || !(defaultConsent = ConsentState.fromString(30, initArgs.zzg)).hasValues()) {
                            defaultConsent = null;
                        }
                    } else {
                        MeasurementRuntime.requireStarted(frontend);
                        deniedConsent = new ConsentState(null, null, -10);
                        frontend.applyConsent(deniedConsent, startTime, false);
                        defaultConsent = null;
                    }
                }
                // A found default is applied, using the CONSENT_UPDATE flag, and replaces consent,
                // so setInitialConsent below receives the default instead of the stored state.
                if (defaultConsent != null) {
                    MeasurementRuntime.requireStarted(frontend);
                    frontend.applyConsent(defaultConsent, startTime, config.isEnabled(null, Flags.CONSENT_UPDATE));
                    consent = defaultConsent;
                }
                MeasurementRuntime.requireStarted(frontend);
                frontend.setInitialConsent(consent);
                // Ad-user-data consent follows the same order as storage consent: a config default
                // at priority -10 first, then the init arguments at 30. break adUserConsent ends
                // the block as soon as a config default is applied.
                int adUserPriority = appPrefs.getAdUserDataConsent().priority;
                adUserConsent: {
                    if (zznb.zza() && config.isEnabled(null, Flags.CONSENT_VALUES)) {
                        ConsentValue adUserData = config.getConsentValue("google_analytics_default_allow_ad_user_data");
                        if (adUserData != ConsentValue.UNINITIALIZED && ConsentState.canOverride(-10, adUserPriority)) {
                            MeasurementRuntime.requireStarted(frontend);
                            EnumMap enumMap = new EnumMap<>(ConsentState.Type.class);
                            enumMap.put(ConsentState.Type.AD_USER_DATA, adUserData);
                            frontend.applyAdUserConsent(new AdUserConsent(enumMap, -10, null, null), config.isEnabled(null, Flags.CONSENT_UPDATE));
                            break adUserConsent;
                        }
                    } else {
                        Boolean allowAdUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (allowAdUserData != null && ConsentState.canOverride(-10, adUserPriority)) {
                            MeasurementRuntime.requireStarted(frontend);
                            frontend.applyAdUserConsent(new AdUserConsent(allowAdUserData, -10, null, null), config.isEnabled(null, Flags.CONSENT_UPDATE));
                            break adUserConsent;
                        }
                    }
                    // With no config default: a GMP app id together with a stored priority of 0 or
                    // 30 applies an AdUserConsent of nulls at -10. Otherwise the init arguments
                    // may supply both the ad-user consent and the allow_personalized_ads user
                    // property, each only when the GMP app id is empty.
                    if (TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId()) || adUserPriority != 0 && adUserPriority != 30) {
                        if (TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId()) && initArgs != null && initArgs.zzg != null && ConsentState.canOverride(30, adUserPriority)) {
                            AdUserConsent parsedConsent = AdUserConsent.fromString(30, initArgs.zzg);
                            if (parsedConsent.hasValue()) {
                                MeasurementRuntime.requireStarted(frontend);
                                frontend.applyAdUserConsent(parsedConsent, config.isEnabled(null, Flags.CONSENT_UPDATE));
                            }
                        }
                        // The user property is set only while personalizedAds holds no stored
                        // value, so an existing stored value is not overwritten here.
                        if (TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId()) && initArgs != null && initArgs.zzg != null && appPrefs.personalizedAds.get() == null) {
                            Boolean allowPersonalizedAds = AdUserConsent.allowsPersonalizedAds(initArgs.zzg);
                            if (allowPersonalizedAds != null) {
                                MeasurementRuntime.requireStarted(frontend);
                                frontend.setUserProperty(initArgs.zze, "allow_personalized_ads", allowPersonalizedAds.toString(), false);
                            }
                        }
                    } else {
                        MeasurementRuntime.requireStarted(frontend);
                        frontend.applyAdUserConsent(new AdUserConsent((Boolean) null, -10, (Boolean) null, (String) null), config.isEnabled(null, Flags.CONSENT_UPDATE));
                    }
                }
                boolean tcfSupported = zzpp.zza();
                MeasurementLog runtimeLog = runtime.log;
                // TCF handling needs both the zzpp.zza() check and the TCF_CLIENT flag. An unset
                // google_analytics_tcf_data_enabled counts as enabled.
                if (tcfSupported && config.isEnabled(null, Flags.TCF_CLIENT)) {
                    Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        MeasurementRuntime.requireInitialized(runtimeLog);
                        runtimeLog.debug.log("TCF client enabled.");
                        MeasurementRuntime.requireStarted(frontend);
                        frontend.checkOnWorkerThread();
                        frontend.zzj().debug.log("Register tcfPrefChangeListener.");
                        // The task and listener are created only on the first registration and
                        // reused after that.
                        if (frontend.prefListener == null) {
                            MeasurementRuntime frontendRuntime = frontend.runtime;
                            frontend.tcfTask = new FrontendTask(frontend, frontendRuntime, 0);
                            frontend.prefListener = new TcfPrefListener(frontend);
                        }
                        frontend.getPrefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(frontend.prefListener);
                        MeasurementRuntime.requireStarted(frontend);
                        // TCF data is read right after the listener is registered, so values
                        // already in the preferences are handled without waiting for a change.
                        frontend.updateTcfData();
                    }
                }
                LongPref firstOpenTime = appPrefs.firstOpenTime;
                // A value of 0 means no first-open time is stored, so the runtime start time is
                // written. The app id check below may reset it to the start time again.
                if (firstOpenTime.get() == 0L) {
                    MeasurementRuntime.requireInitialized(runtimeLog);
                    Long firstOpen = startTime;
                    runtimeLog.verbose.logArg("Persisting first open", firstOpen);
                    firstOpenTime.set(startTime);
                }
                MeasurementRuntime.requireStarted(frontend);
                ConsentSync consentSync = frontend.consentSync;
                if (consentSync.isPending() && consentSync.shouldReset()) {
                    MeasurementPrefs syncPrefs = consentSync.runtime.prefs;
                    MeasurementRuntime.requireComponent(syncPrefs);
                    syncPrefs.pendingConsent.set(null);
                }
                startup: {
                    // When uploading is impossible nothing is started. If measurement is enabled,
                    // each missing requirement is logged as an error before the final disabled
                    // message, and control moves on to the trigger check.
                    if (!runtime.canUpload()) {
                        if (runtime.isEnabled()) {
                            MeasurementRuntime.requireComponent(runtimeUtils);
                            if (!runtimeUtils.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                runtimeLog.error.log("App is missing INTERNET permission");
                            }
                            if (!runtimeUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                runtimeLog.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = runtime.context;
                            // The manifest receiver and service checks are skipped for instant
                            // apps and when the config says to skip the manifest check.
                            if (!PackageInspector.of(context).isInstantApp() && !config.skipsManifestCheck()) {
                                if (!MeasurementUtils.isReceiverEnabled(context)) {
                                    MeasurementRuntime.requireInitialized(runtimeLog);
                                    runtimeLog.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(context)) {
                                    MeasurementRuntime.requireInitialized(runtimeLog);
                                    runtimeLog.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementRuntime.requireInitialized(runtimeLog);
                            runtimeLog.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // appIdCheck runs unless there is neither a GMP app id nor an admob app
                        // id. It compares the current ids with the stored gmp_app_id and
                        // admob_app_id.
                        boolean noGmpAppId = TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId());
                        StringPref appInstanceId = appPrefs.appInstanceId;
                        appIdCheck: {
                            if (noGmpAppId) {
                                AppIdProvider provider = runtime.getIdProvider();
                                provider.ensureInitialized();
                                if (TextUtils.isEmpty(provider.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            runtime.prepare();
                            String gmpAppId = runtime.getIdProvider().getGmpAppId();
                            appPrefs.checkOnWorkerThread();
                            String storedGmpAppId = appPrefs.getPreferences().getString("gmp_app_id", null);
                            AppIdProvider provider = runtime.getIdProvider();
                            provider.ensureInitialized();
                            String admobAppId = provider.admobAppId;
                            appPrefs.checkOnWorkerThread();
                            // On an id change, all app preferences are cleared except
                            // measurementEnabled, which is read first and written back. The local
                            // store is then cleared, the service reconnected, the first-open time
                            // reset to startTime and the app instance id dropped.
                            if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, appPrefs.getPreferences().getString("admob_app_id", null))) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                runtimeLog.info.log("Rechecking which service to use due to a GMP App Id change");
                                appPrefs.checkOnWorkerThread();
                                Boolean measurementEnabled = appPrefs.getMeasurementEnabled();
                                SharedPreferences.Editor edit = appPrefs.getPreferences().edit();
                                edit.clear();
                                edit.apply();
                                if (measurementEnabled != null) {
                                    appPrefs.setMeasurementEnabled(measurementEnabled);
                                }
                                MeasurementRuntime.requireStarted(runtime.localStore);
                                runtime.localStore.clear();
                                runtime.serviceClient.disconnect();
                                runtime.serviceClient.connect();
                                firstOpenTime.set(startTime);
                                appInstanceId.set(null);
                            }
                            // The current ids are then stored, so the next startup compares
                            // against them.
                            String currentGmpAppId = runtime.getIdProvider().getGmpAppId();
                            appPrefs.checkOnWorkerThread();
                            SharedPreferences.Editor gmpEdit = appPrefs.getPreferences().edit();
                            gmpEdit.putString("gmp_app_id", currentGmpAppId);
                            gmpEdit.apply();
                            AppIdProvider admobProvider = runtime.getIdProvider();
                            admobProvider.ensureInitialized();
                            String currentAdmobAppId = admobProvider.admobAppId;
                            appPrefs.checkOnWorkerThread();
                            SharedPreferences.Editor admobEdit = appPrefs.getPreferences().edit();
                            admobEdit.putString("admob_app_id", currentAdmobAppId);
                            admobEdit.apply();
                        }
                        // Without granted analytics-storage consent, the stored app instance id is
                        // cleared before being read, so the frontend receives null.
                        if (!appPrefs.getConsent().isGranted(ConsentState.Type.ANALYTICS_STORAGE)) {
                            appInstanceId.set(null);
                        }
                        MeasurementRuntime.requireStarted(frontend);
                        frontend.setAppInstanceId(appInstanceId.get());
                        MeasurementRuntime.requireComponent(runtimeUtils);
                        boolean hasRemoteConfig = false;
                        // Remote Config is detected by loading its class. If the class is absent,
                        // any stored rollout state is logged as a warning and cleared.
                        try {
                            runtimeUtils.runtime.context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException e) {
                            // Remote Config is not part of the app
                        }
                        if (!hasRemoteConfig) {
                            StringPref rollouts = appPrefs.rolloutState;
                            if (!TextUtils.isEmpty(rollouts.get())) {
                                MeasurementRuntime.requireInitialized(runtimeLog);
                                runtimeLog.warn.log("Remote config removed with active feature rollouts");
                                rollouts.set(null);
                            }
                        }
                        // With neither id, break startup skips deferred-collection setup,
                        // collection start, the session timer and the service calls, but not the
                        // trigger thread or startupDone.
                        if (TextUtils.isEmpty(runtime.getIdProvider().getGmpAppId())) {
                            AppIdProvider provider = runtime.getIdProvider();
                            provider.ensureInitialized();
                            if (TextUtils.isEmpty(provider.admobAppId)) {
                                break startup;
                            }
                        }
                        boolean enabled = runtime.isEnabled();
                        SharedPreferences sharedPreferences = appPrefs.preferences;
                        // The deferred-collection preference is written only when neither the
                        // preferences nor the config already set it, and a null preferences object
                        // counts as not set. It stores the opposite of enabled; for example,
                        // enabled true stores false.
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !config.isDeferredCollectionSet()) {
                            appPrefs.setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            MeasurementRuntime.requireStarted(frontend);
                            frontend.startCollection();
                        }
                        SessionTracker sessionTracker = runtime.sessionTracker;
                        MeasurementRuntime.requireStarted(sessionTracker);
                        sessionTracker.timer.start();
                        runtime.getServiceClient().requestValue(new AtomicReference<>());
                        ServiceClient client = runtime.getServiceClient();
                        // The stored default parameters go to the service together with metadata
                        // from buildMetadata(false), wrapped in a BundleTask of kind 2.
                        Bundle defaultParams = appPrefs.defaultParams.get();
                        client.checkOnWorkerThread();
                        client.ensureInitialized();
                        AppMetadata metadata = client.buildMetadata(false);
                        client.runOnService(new BundleTask(client, metadata, defaultParams, 2));
                    }
                }
                if (zzpd.zza() && config.isEnabled(null, Flags.TRIGGERS_RECEIVER)) {
                    MeasurementRuntime.requireComponent(runtimeUtils);
                    if (runtimeUtils.canRegisterReceiver()) {
                        MeasurementRuntime.requireStarted(frontend);
                        FrontendRunnable triggerTask = new FrontendRunnable(frontend, 0);
                        new Thread(triggerTask).start();
                    }
                }
                // startupDone is set on every path through this case that returns normally,
                // including when uploading is impossible or no app id exists.
                appPrefs.startupDone.set(true);
                return;
            }
            case 3: {
                // Calls V and then J on handler.a, passing the metadata from first to J.
                zzhn handler = (zzhn) second;
                handler.a.V();
                handler.a.J((AppMetadata) first);
                return;
            }
            case 4: {
                // The reference is both the result holder and the monitor. The notify in finally
                // wakes a thread waiting on it even if reading the flag throws.
                synchronized (((AtomicReference) first)) {
                    try {
                        AtomicReference reference = (AtomicReference) first;
                        AnalyticsFrontend frontend = (AnalyticsFrontend) second;
                        // Reads the NUMERIC_SETTING flag for this app's package name.
                        reference.set(frontend.runtime.config.readFlag(frontend.getIdProvider().getPackageName(), Flags.NUMERIC_SETTING));
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
            case 5: {
                Object metadata = first;
                ServiceClient client = (ServiceClient) second;
                RemoteService service = client.service;
                // Without a connected service the reset is only logged, and the idle timer is not
                // touched.
                if (service == null) {
                    client.zzj().error.log("Failed to reset data on the service: not connected to service");
                }
                else {
                    try {
                        com.google.android.gms.common.internal.n_2.j((AppMetadata) metadata);
                        service.resetData((AppMetadata) metadata);
                    } catch (RemoteException e2) {
                        client.zzj().error.logArg("Failed to reset data on the service: remote exception", e2);
                    }
                    // The idle timer is reset after any call attempt, including one that threw
                    // RemoteException, because the catch does not return.
                    client.resetIdleTimer();
                }
                return;
            }
            default: {
                // Every kind outside 0 to 5 lands here, with the connection in second and the
                // bound service in first.
                connectService();
                return;
            }
        }
    }

    /**
     * Runs under the connection's lock and always clears connecting. Only if the client is not yet
     * connected does it log, store the service, reset the idle timer and call runPending. A client
     * that is already connected keeps its current service.
     */
    private final void connectService() {
        synchronized (((MeasurementConnection) second)) {
            ((MeasurementConnection) second).connecting = false;
            if (!((MeasurementConnection) second).client.isConnected()) {
                ((MeasurementConnection) second).client.zzj().debug.log("Connected to remote service");
                ServiceClient client = ((MeasurementConnection) second).client;
                RemoteService service = (RemoteService) first;
                client.checkOnWorkerThread();
                com.google.android.gms.common.internal.n_2.j(service);
                client.service = service;
                client.resetIdleTimer();
                client.runPending();
            }
        }
    }

}
