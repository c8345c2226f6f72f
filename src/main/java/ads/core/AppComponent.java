/*
 * Builds the application-wide dependency graph for the ads code and hands out its main entry
 * points. Construction runs in two phases: initFields fills the non-final shared providers from
 * the core and app modules, and the constructor then wires every final provider in dependency
 * order. It builds signal sources, setting dispatchers, renderer maps and listener sets with
 * size-declared builders and joins them into a few top-level providers. The getters resolve those
 * providers on demand. createRequestComponent passes this instance on, so per-request components
 * reach the same graph.
 */
package ads.core;

import consent.ConsentBindings;
import defaults.DefaultBindings;
import flags.FlagBindings;
import inject.SetProviderBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import logging.Logger;
import providers.SwitchingProvider;
import renderers.RendererBindings;
import tasks.ListenerGroupFactory;
import tasks.TaskFactory;
import tasks.TimeoutFactory;
import topics.TopicsBindings;

/**
 * Fields fall into two groups: the non-final ones are set by initFields, because Java only lets
 * final fields be assigned in the constructor, and the final ones are assigned exactly once in the
 * constructor body.
 */
public final class AppComponent extends AbstractAppComponent {
    /**
     * Every field from here down to settingsSet is first assigned in initFields, and the
     * constructor reads them before building anything else.
     */
    public HubClientFactory hubClient;
    public ValueProvider appContext;
    public ValueProvider prefs;
    public ValueProvider config;
    public AdsLoaderFactory adsLoader;
    public CacheManagerFactory cacheManager;
    public ValueProvider consentProvider;
    public ValueProvider sessionProvider;
    public ValueProvider signalsStageProvider;
    public ValueProvider rendererStageProvider;
    public ValueProvider timerProvider;
    public ValueProvider topicsLoaderProvider;
    public ValueProvider tokenProvider;
    public ValueProvider rendererFactoryHolder;
    public TopicsCacheHolderFactory topicsCacheHolder;
    public ValueProvider topicsModule;
    public TopicsCacheFactory topicsCache;
    public ValueProvider topicsSignal;
    public SetProvider settingsSet;
    /**
     * Set by the field initializer, so it holds this instance before the constructor body runs;
     * createRequestComponent passes it to each new RequestComponent.
     */
    public final AppComponent self = this;
    /**
     * Read at the top of initFields, so it must be assigned before initFields is called.
     */
    public final CoreComponent coreModule;
    public final AppModule appModule;
    public final ConfigModule configModule;
    public final ValueProvider videoStoreProvider;
    public final ValueProvider videoProvider;
    public final ValueProvider rendererProvider;
    public final ValueProvider adProvider;
    public final ValueProvider componentProvider;
    public final ValueProvider adEventProvider;
    public final ValueProvider interstitialProvider;
    public final ValueProvider optionsProvider;
    public final ValueProvider optionsListenerProvider;
    public final ValueProvider preferenceProvider;
    public final ValueProvider eventRelayProvider;
    public final ValueProvider inspectorProvider;
    public final ValueProvider inAppProvider;
    public final ValueProvider adStateProvider;
    public final ValueProvider topicsProvider;
    public final ValueProvider signalsProvider;
    public final ValueProvider connectivityProvider;
    public final ValueProvider testModeProvider;
    public final ValueProvider sessionStateProvider;
    public final ValueProvider sessionTokenProvider;
    public final ValueProvider sdkProvider;
    public final ValueProvider adLoaderProvider;
    public final ValueProvider adLoaderObservationProvider;
    public final ValueProvider videoStoreSource;
    public final ValueProvider lifecycleProvider;
    public final ValueProvider interstitialRendererProvider;
    public final ValueProvider timeoutProvider;
    public final ValueProvider firstPartyAdProvider;
    public final ValueProvider appOpenRendererProvider;
    public final ValueProvider optionsRelayProvider;
    public final ValueProvider listenerBindingProvider;
    public final ValueProvider inspectorDataProvider;
    public final ValueProvider mediationProvider;
    public final ValueProvider mediationRelayProvider;
    public final ValueProvider eventLoggerBindingProvider;
    public final ValueProvider consentConfigProvider;
    public final ValueProvider cacheWriterProvider;
    public final ValueProvider sharedProvider;
    public final GestureFactory gestureFactory;
    public final EmptySignalFactory emptySignalFactory;
    public final TopicsCacheHolderFactory topicsHolderFactory;
    public final SettingFactory settingFactory;
    public final TopicsCacheHolderFactory configHolderFactory;
    public final AppModuleInfoFactory appModuleInfoFactory;
    public final SdkBindingFactory sdkBindingFactory;
    public final ValueProvider testModeOptionsProvider;
    public final ListenerBindingFactory preferenceListenerFactory;
    public final ListenerBindingFactory configBindingFactory;
    public final NotificationFactory notificationFactory;
    public final ListenerBindingFactory signalsListenerFactory;
    public final ValueProvider cookieOptionsProvider;
    public final InspectorDataFactory preferenceDataFactory;
    public final BannerFactory bannerFactory;
    public final SessionFactory sessionFactory;
    public final AppEventFactory appEventFactory;
    public final AdMetadataFactory adMetadataFactory;
    public final ValueProvider consentSignalsProvider;
    public final ValueProvider sessionSettingProvider;
    public final ValueProvider optionsSwitchProvider;
    public final ValueProvider preferenceSettingProvider;
    public final TestModeFactory preferenceTestModeFactory;
    public final SdkBindingFactory configSdkFactory;
    public final ClockFactory clockFactory;
    public final ValueProvider adLoaderSwitchProvider;
    public final ValueProvider listenerGroupProvider;
    public final AdMetadataFactory configMetadataFactory;
    public final AdImpressionFactory impressionFactory;
    public final AdCloseFactory closeFactory;
    public final ValueProvider configListenerGroupProvider;
    public final AdOpenFactory openFactory;
    public final SessionFactory sessionEventFactory;

    /**
     * The order of steps is the dependency order: each provider is created before anything that
     * takes it as an argument. options and bidderOptions are wrapped with
     * InstanceProvider.ofNullable, the same form used for an explicit null at 244.
     */
    public AppComponent(CoreComponent core, ConfigModule configModule, AppModule appModule, AdEventModule eventModule, SignalOptions options, BidderOptions bidderOptions) {
        this.coreModule = core;
        this.appModule = appModule;
        this.configModule = configModule;
        // Must run after coreModule is stored, because initFields reads this.coreModule. It must
        // also run before the next line, which passes this.settingsSet, and before the many later
        // lines that read hubClient, prefs, config or sessionProvider.
        initFields(appModule);
        // videoStoreProvider is reused widely below: adStateProvider, AdRequestFactory, the
        // app-open renderers, and the prefetch and preload factories all share this one instance.
        this.videoStoreProvider = CachedProvider.of(new SignalBindingFactory(DefaultBindings.clockBinding, core.executorProvider, new SettingsSetFactory(this.settingsSet), 6));
        // The size argument matches the two put calls that follow; the keys are setter names that
        // the dispatcher at 139 receives in this map.
        MapProviderBuilder measurementSetters = MapProvider.builder(2);
        measurementSetters.put("setAppMeasurementNPA", new SettingFactory(3, core.measurementConfig));
        measurementSetters.put("setInspectorServerData", new InspectorDataFactory(core.inspectorSettingsProvider, 1, 0));
        MapProvider measurementSetterMap = measurementSetters.build();
        this.videoProvider = CachedProvider.of(new ModuleBindingFactory(appModule, core.contextProvider, 0));
        this.rendererProvider = CachedProvider.of(new BrowserSettingFactory(core.contentSettings, 0));
        this.adProvider = LazyProvider.of(FlagBindings.privacyConsentBinding);
        TopicsApiFactory topicsApi = new TopicsApiFactory(core.contextProvider);
        // Nine entries follow, matching the size argument. Two of them reuse the field providers
        // rendererProvider and adProvider, so the same objects are reachable both through this map
        // and through those fields.
        MapProviderBuilder contentSetters = MapProvider.builder(9);
        contentSetters.put("setCookie", new CookieFactory(this.videoProvider, 1));
        contentSetters.put("setRenderInBrowser", new BrowserSettingFactory(core.browserSettingsProvider, 1));
        contentSetters.put("contentUrlOptedOutSetting", this.rendererProvider);
        contentSetters.put("contentVerticalOptedOutSetting", new SettingFactory(2, core.contentSettings));
        contentSetters.put("setAppMeasurementConsentConfig", new ConsentConfigFactory(1, core.contextProvider));
        contentSetters.put("setInspectorGesture", new GestureFactory(core.inspectorSettingsProvider, 0));
        contentSetters.put("setTestMode", new TestModeFactory(core.inspectorSettingsProvider, 0, 0));
        contentSetters.put("setPrivacyPreservingApiConsent", this.adProvider);
        contentSetters.put("invokeGetTopicsApiWithRecordObservation", new ObservationFactory(topicsApi, 0, 0));
        // Joins the two-entry measurement map and the nine-entry content map. Its only consumer in
        // this file is the RendererFactoryBinding behind sharedProvider at 271.
        SettingsDispatcherFactory settingsDispatcher = new SettingsDispatcherFactory(measurementSetterMap, contentSetters.build());
        this.componentProvider = CachedProvider.of(new ComponentBindingFactory(appModule, this.prefs, 0));
        // The request queue factory is built inline and used only here. componentProvider was
        // assigned on the line above, which this call needs.
        this.adEventProvider = CachedProvider.of(new AdEventFactory(eventModule, core.eventBusProvider, new RequestQueueFactory(core.requestQueueProvider, core.clockProvider, core.httpClientProvider), this.componentProvider, core.configLoaderProvider));
        this.interstitialProvider = CachedProvider.of(new TaskFactory(core.contextProvider, core.applicationInfo, 8));
        // Also consumed later as a signal source at 195, so a null options value reaches both
        // places through this wrapper.
        InstanceProvider signalOptions = InstanceProvider.ofNullable(options);
        this.optionsProvider = CachedProvider.of(new OptionsFactory(this.sessionProvider, signalOptions, 4));
        this.optionsListenerProvider = CachedProvider.of(new GestureFactory(this.optionsProvider, 7, null));
        this.preferenceProvider = CachedProvider.of(new PreferenceFactory(this.config, core.preferencesProvider, 2));
        this.eventRelayProvider = CachedProvider.of(new EventRelayFactory(this.preferenceProvider, 8, 0));
        this.inspectorProvider = CachedProvider.of(new InspectorFactory(core.inspectorSettingsProvider, this.hubClient, this.prefs, 0));
        StoreAccessFactory storeAccess = new StoreAccessFactory(this.videoProvider);
        this.inAppProvider = CachedProvider.of(new InAppFactory(this.videoProvider, storeAccess, 3));
        this.adStateProvider = CachedProvider.of(new AdStateFactory(this.videoStoreProvider, this.videoProvider, 3));
        // A one-element set holding only the empty signal binding. It is shared by the client
        // signals source at 158 and the ConsentConfigFactory at 192.
        SetProviderBuilder defaultSignalBuilder = SetProvider.builder(1, 0);
        defaultSignalBuilder.addProvider(DefaultBindings.emptySignalBinding);
        SetProvider defaultSignals = defaultSignalBuilder.build();
        // Signal sources gathered for each ad request.
        SetProviderBuilder signalSources = SetProvider.builder(40, 2);
        // The builder was sized (40, 2). Exactly 40 addProvider calls and 2 addCollectionProvider
        // calls follow before build at 207, and the code keeps those counts equal. Most entries
        // wrap a signal factory together with the core executor and a small number.
        signalSources.addProvider(new PreferenceFactory(new AppSettingsSignalFactory(core.appSettingsProvider, this.hubClient, core.contextProvider, core.appIdProvider), core.executorProvider, 3));
        signalSources.addProvider(new SignalTimeoutFactory(new ClientSignalsFactory(core.contextProvider, defaultSignals), core.executorProvider, 3));
        signalSources.addProvider(new SignalWrapperFactory(new AdapterSignalFactory(core.adapterRegistryProvider, core.adapterSettingsProvider, core.adapterInfoProvider), core.executorProvider, 5));
        signalSources.addProvider(new SignalBindingFactory(new NetworkSignalFactory(this.videoProvider), core.executorProvider, 4));
        signalSources.addProvider(new SignalCacheFactory(new AudioSignalFactory(core.contextProvider), core.executorProvider, 3));
        signalSources.addProvider(new SignalTimeoutFactory(new BatterySignalFactory(core.contextProvider), core.executorProvider, 2));
        signalSources.addProvider(new SignalDelegateFactory(new PackageSignalFactory(core.contextProvider, core.versionInfo, core.packageInfo), core.executorProvider, 3));
        signalSources.addProvider(new SignalCacheFactory(core.appSettingsProvider, core.executorProvider, 4));
        signalSources.addProvider(new SignalBindingFactory(new LocaleSignalFactory(core.contextProvider), core.executorProvider, 5));
        signalSources.addProvider(new OptionsFactory(core.localeProvider, core.executorProvider, 5));
        new EmptySignalFactory(6, 0);
        signalSources.addProvider(new EventRelayFactory(core.executorProvider, 10));
        signalSources.addProvider(new InAppFactory(new DeviceSignalFactory(core.deviceProvider, core.contextProvider), core.executorProvider, 5));
        new EmptySignalFactory(5, 0);
        signalSources.addProvider(new InspectorDataFactory(core.executorProvider, 15));
        signalSources.addProvider(new TaskFactory(new ContentSignalFactory(core.browserSettingsProvider), core.executorProvider, 7));
        signalSources.addProvider(new AdStateFactory(new AppIdSignalFactory(core.appIdProvider), core.executorProvider, 4));
        // From here on, core dependencies are fetched through static CoreComponent accessors, such
        // as contextOf(core), rather than through its fields.
        signalSources.addProvider(new SignalAdapterFactory(new ScreenSignalFactory(CoreComponent.contextOf(core)), CoreComponent.executorOf(core), 6));
        signalSources.addProvider(new InAppFactory(new BidderSignalFactory(InstanceProvider.ofNullable(bidderOptions)), CoreComponent.executorOf(core), 4));
        signalSources.addProvider(new SignalAdapterFactory(new ParamsSignalFactory(CoreComponent.networkStateOf(core), this.hubClient, DefaultBindings.emptySignalBinding), CoreComponent.executorOf(core), 5));
        new EmptySignalFactory(4, 0);
        // The first of the two collection entries the builder counts; the second is at 184.
        signalSources.addCollectionProvider(new GestureFactory(CoreComponent.executorOf(core), 9, 0));
        signalSources.addProvider(new ConnectivityFactory(new MeasurementSignalFactory(CoreComponent.measurementOf(core)), CoreComponent.executorOf(core), 5));
        signalSources.addProvider(new PreferenceFactory(new RequestSignalFactory(this.hubClient), CoreComponent.executorOf(core), 4));
        signalSources.addProvider(new SignalFilterFactory(new InspectorSignalFactory(this.hubClient, CoreComponent.inspectorOf(core)), CoreComponent.executorOf(core), 2));
        signalSources.addProvider(new OptionsFactory(new StorageSignalFactory(CoreComponent.contextOf(core), this.hubClient, CoreComponent.versionInfoOf(core)), CoreComponent.executorOf(core), 6));
        signalSources.addProvider(new TaskFactory(new VersionSignalFactory(CoreComponent.versionInfoOf(core)), CoreComponent.executorOf(core), 6));
        signalSources.addCollectionProvider(new SignalFilterFactory(new MemorySignalFactory(CoreComponent.contextOf(core)), CoreComponent.contextOf(core), 3));
        signalSources.addProvider(new SignalWrapperFactory(new PrivacySignalFactory(CoreComponent.contextOf(core), CoreComponent.privacySettingsOf(core)), CoreComponent.executorOf(core), 6));
        signalSources.addProvider(new ConnectivityFactory(new AttestationSignalFactory(CoreComponent.contextOf(core)), CoreComponent.executorOf(core), 4));
        // topicsProvider and signalsProvider are created in the middle of the list because the
        // source at 190 needs signalsProvider and topicsObserver, so these lines must stay above
        // it.
        this.topicsProvider = CachedProvider.of(new TopicsRequestFactory(CoreComponent.requestTrackerOf(core), CoreComponent.applicationInfoOf(core), this.hubClient, 1));
        this.signalsProvider = CachedProvider.of(new SignalDelegateFactory(CoreComponent.requestTrackerOf(core), this.topicsProvider, 1));
        TopicsObserverFactory topicsObserver = new TopicsObserverFactory(this.signalsProvider);
        signalSources.addProvider(new AppOpenSignalFactory(CoreComponent.contextOf(core), topicsObserver, CoreComponent.sessionStateOf(core), this.signalsProvider, this.interstitialProvider, this.hubClient, this.config, CoreComponent.uiHandlerOf(core), CoreComponent.appStateOf(core)));
        signalSources.addProvider(new TaskFactory(CoreComponent.requestTrackerOf(core), this.hubClient, 5));
        signalSources.addProvider(new ConsentConfigFactory(7, defaultSignals));
        signalSources.addProvider(new SwitchingProvider(new AppModuleSignalFactory(appModule), 11));
        signalSources.addProvider(new CompositeFactory(storeAccess, this.inAppProvider, CoreComponent.contextOf(core), this.config, 2));
        signalSources.addProvider(new CookieFactory(signalOptions, 8));
        signalSources.addProvider(new CookieSignalFactory(this.hubClient, CoreComponent.versionInfoOf(core), CoreComponent.applicationInfoOf(core)));
        // Assigned just before 198, which passes it into a signal source; the interstitial
        // renderer at 227 reads connectivity from core separately.
        this.connectivityProvider = CachedProvider.of(new ConnectivityFactory(CoreComponent.connectivityOf(core), CoreComponent.contextOf(core)));
        signalSources.addProvider(new SignalMergeFactory(this.connectivityProvider, CoreComponent.executorOf(core), 2));
        // Needed by the preference source at 201 and later by the RTB adapter at 229.
        this.testModeProvider = CachedProvider.of(new TestModeFactory(CoreComponent.preferencesStoreOf(core), 9, 0));
        signalSources.addProvider(CoreComponent.signalSourceOf(core));
        signalSources.addProvider(new PreferenceSignalFactory(CoreComponent.executorOf(core), DefaultBindings.emptySignalBinding, CoreComponent.bidderRegistryOf(core), this.videoProvider, this.hubClient, this.testModeProvider, CoreComponent.preferencesStoreOf(core), CoreComponent.offlineSignalsOf(core)));
        signalSources.addProvider(new ConnectivityFactory(this.consentProvider, this.prefs, 6));
        signalSources.addProvider(new ConsentSignalFactory(CoreComponent.executorOf(core), DefaultBindings.emptySignalBinding, this.videoProvider, this.hubClient, CoreComponent.environmentOf(core)));
        signalSources.addProvider(new TimezoneSignalFactory(CoreComponent.contextOf(core), CoreComponent.timezoneSourceOf(core), CoreComponent.executorOf(core), 1));
        signalSources.addProvider(new InspectorDataFactory(CoreComponent.contextOf(core), 13, 0));
        signalSources.addProvider(new LocationSignalFactory(CoreComponent.contentSettingsOf(core), CoreComponent.contextOf(core), CoreComponent.executorOf(core), topicsApi, this.hubClient, CoreComponent.versionInfoOf(core)));
        // build is called here, so every signal source must be added above this line. The
        // collector then becomes one input of the AdRequestFactory at 213.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(CoreComponent.contextOf(core), signalSources.build(), this.appContext, CoreComponent.topicsStoreOf(core));
        this.sessionStateProvider = CachedProvider.of(new SessionStateFactory(CoreComponent.requestTrackerOf(core), CoreComponent.uiHandlerOf(core), this.hubClient, this.prefs, 0));
        this.sessionTokenProvider = CachedProvider.of(new CookieFactory(this.sessionStateProvider, 3));
        // Sized (0, 1) for a single collection entry, the session token provider built from
        // sessionStateProvider.
        SetProviderBuilder sessionTokens = SetProvider.builder(0, 1);
        sessionTokens.addCollectionProvider(this.sessionTokenProvider);
        this.sdkProvider = CachedProvider.of(new SdkBindingFactory(7, sessionTokens.build()));
        // This one AdRequestFactory instance feeds both the ad loader at 214 and the
        // sharedProvider binding at 271.
        AdRequestFactory adRequest = new AdRequestFactory(this.videoStoreProvider, CoreComponent.versionInfoOf(core), storeAccess, this.cacheManager, this.inAppProvider, this.adStateProvider, CoreComponent.contentSettingsOf(core), this.consentProvider, signalCollector, this.hubClient, this.sdkProvider);
        this.adLoaderProvider = CachedProvider.of(new SignalWrapperFactory(new AdLoaderFactory(CoreComponent.contextOf(core), adRequest, this.topicsModule, this.topicsCache, CoreComponent.contentSettingsOf(core)), CoreComponent.contentSettingsOf(core), 4));
        // Wraps adLoaderProvider, so it must follow 214; it then becomes the last single entry of
        // the video store set.
        this.adLoaderObservationProvider = CachedProvider.of(new ObservationFactory(this.adLoaderProvider, 9, null));
        // Sized (5, 2): five addProvider and two addCollectionProvider calls follow.
        SetProviderBuilder videoStoreSources = SetProvider.builder(5, 2);
        videoStoreSources.addProvider(new EventRelayFactory(this.interstitialProvider, 11));
        videoStoreSources.addProvider(this.optionsListenerProvider);
        videoStoreSources.addProvider(this.eventRelayProvider);
        videoStoreSources.addCollectionProvider(new CookieFactory(this.rendererFactoryHolder, 7, 0));
        videoStoreSources.addCollectionProvider(new ConfigListenerFactory(2, configModule));
        videoStoreSources.addProvider(new InspectorDataFactory(this.inspectorProvider, 11, null));
        videoStoreSources.addProvider(this.adLoaderObservationProvider);
        // getVideoStore resolves this provider, which is built from configModule and the
        // seven-entry set above.
        this.videoStoreSource = CachedProvider.of(new ComponentBindingFactory(configModule, videoStoreSources.build(), 1));
        VideoSettingsFactory videoSettings = new VideoSettingsFactory(appModule);
        this.lifecycleProvider = CachedProvider.of(androidx.lifecycle.z_2.h0);
        this.interstitialRendererProvider = CachedProvider.of(new InterstitialRendererFactory(this.adEventProvider, CoreComponent.versionInfoOf(core), topicsObserver, CoreComponent.sessionStateOf(core), this.videoProvider, videoSettings, this.lifecycleProvider, CoreComponent.requestTrackerOf(core), CoreComponent.connectivityOf(core)));
        // Lets renderer factories reach this component. It is handed over before the constructor
        // finishes, so only the fields assigned above this line are set at that moment.
        InstanceProvider selfInstance = InstanceProvider.of(this);
        CompositeFactory rtbRenderer = new CompositeFactory(this.videoStoreProvider, CoreComponent.adapterManagerOf(core), new RtbRendererFactory(this.videoProvider, selfInstance), new RtbAdapterFactory(this.testModeProvider, CoreComponent.preferencesStoreOf(core)), 0);
        this.timeoutProvider = CachedProvider.of(new TimeoutFactory(CoreComponent.contextOf(core), CoreComponent.executorOf(core), this.appContext, 1));
        this.firstPartyAdProvider = CachedProvider.of(new FirstPartyAdFactory(this.videoProvider, CoreComponent.connectivityOf(core), this.timeoutProvider, CoreComponent.versionInfoOf(core), this.sessionProvider, new SwitchingProvider(CoreComponent.scionOf(core), 2), CoreComponent.activityTrackerOf(core), CoreComponent.webViewFactoryOf(core)));
        // Four renderers are keyed by name, matching the size argument. The resulting map backs
        // appOpenRendererProvider, which AppOpenLoaderFactory receives both directly and through
        // RendererSelectorFactory.
        MapProviderBuilder appOpenRenderers = MapProvider.builder(4);
        appOpenRenderers.putEntry("RtbRendererAppOpenInterstitial", rtbRenderer);
        appOpenRenderers.putEntry("FirstPartyRendererAppOpenInterstitial", new FirstPartyRendererFactory(selfInstance, this.videoProvider, CoreComponent.gestureTrackerOf(core), this.firstPartyAdProvider, this.hubClient, CoreComponent.versionInfoOf(core), CoreComponent.activityTrackerOf(core)));
        appOpenRenderers.putEntry("RecursiveRendererAppOpenInterstitial", new RecursiveRendererFactory(CoreComponent.environmentOf(core), new RecursiveConfigFactory(appModule), new RecursiveListenerFactory(configModule), this.adEventProvider, this.componentProvider));
        appOpenRenderers.putEntry("ThirdPartyRendererAppOpenInterstitial", new ThirdPartyRendererFactory(this.videoStoreProvider, CoreComponent.adapterManagerOf(core), CoreComponent.mediationConfigOf(core), new SignalAdapterFactory(this.videoProvider, selfInstance)));
        this.appOpenRendererProvider = CachedProvider.of(new ConsentConfigFactory(2, appOpenRenderers.build()));
        AppOpenLoaderFactory appOpenLoader = new AppOpenLoaderFactory(CoreComponent.contextOf(core), this.videoStoreProvider, this.adEventProvider, this.videoStoreSource, this.interstitialRendererProvider, CoreComponent.rendererRegistryOf(core), this.appOpenRendererProvider, CoreComponent.executorOf(core), this.componentProvider, this.appContext, new RendererSelectorFactory(CoreComponent.executorOf(core), this.appOpenRendererProvider, this.adEventProvider, this.interstitialRendererProvider), this.config);
        this.optionsRelayProvider = CachedProvider.of(new ObservationFactory(this.optionsProvider, 6, null));
        // Sized (2, 0) for the two single relays that follow; optionsRelayProvider must already
        // exist at 239.
        SetProviderBuilder optionRelays = SetProvider.builder(2, 0);
        optionRelays.addProvider(new BrowserSettingFactory(this.signalsProvider, 3, 0));
        optionRelays.addProvider(this.optionsRelayProvider);
        this.listenerBindingProvider = CachedProvider.of(new ListenerBindingFactory(5, optionRelays.build()));
        // An explicit null wrapped in the same way as nullable constructor arguments, passed to
        // the RendererFactoryBinding at 271.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
        NetworkContextFactory networkContext = new NetworkContextFactory(CoreComponent.contextOf(core));
        AdvertisingIdFactory advertisingId = new AdvertisingIdFactory(CoreComponent.advertisingIdOf(core));
        // One instance is shared by the network request factory at 248 and by the response factory
        // inside the "Network" renderer at 250.
        RecursiveRendererFactory networkLoader = new RecursiveRendererFactory(CoreComponent.contextOf(core), CoreComponent.networkInfoOf(core), advertisingId, CoreComponent.adapterInfoOf(core), CoreComponent.httpStackOf(core));
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(networkContext, networkLoader, CoreComponent.httpStackOf(core), CoreComponent.contextOf(core), CoreComponent.versionInfoOf(core));
        // The map holds only the "Network" entry, and NetworkMappingFactory pairs it with the
        // listener set at 268.
        ProviderMapBuilder networkRenderers = ProviderMapProvider.builder();
        networkRenderers.put("Network", new NetworkRendererFactory(CoreComponent.contextOf(core), this.hubClient, new NetworkResponseFactory(new NetworkStoreFactory(this.videoProvider), networkLoader), CoreComponent.executorOf(core), this.topicsModule, this.appContext));
        ProviderMapProvider networkRendererMap = networkRenderers.build();
        this.inspectorDataProvider = CachedProvider.of(new InspectorDataFactory(this.optionsProvider, 8, null));
        this.mediationProvider = CachedProvider.of(new MediationFactory(CoreComponent.contextOf(core), this.hubClient, CoreComponent.versionInfoOf(core), CoreComponent.contentSettingsOf(core), CoreComponent.uriHandlerOf(core), CoreComponent.httpStackOf(core)));
        this.mediationRelayProvider = CachedProvider.of(new EventRelayFactory(this.mediationProvider, 3));
        this.eventLoggerBindingProvider = CachedProvider.of(new SdkBindingFactory(CoreComponent.eventLoggerOf(core), 6));
        this.consentConfigProvider = CachedProvider.of(new ConsentConfigFactory(this.preferenceProvider));
        this.cacheWriterProvider = CachedProvider.of(new BrowserSettingFactory(new CacheWriterFactory(CoreComponent.contextOf(core), CoreComponent.cacheDirOf(core)), 12, null));
        // Sized (7, 2): seven single listeners, including the four cached providers built just
        // above, and two collection entries.
        SetProviderBuilder networkListeners = SetProvider.builder(7, 2);
        networkListeners.addProvider(new EventRelayFactory(this.signalsProvider, 1));
        networkListeners.addProvider(this.inspectorDataProvider);
        networkListeners.addProvider(this.mediationRelayProvider);
        networkListeners.addProvider(this.eventLoggerBindingProvider);
        networkListeners.addProvider(this.consentConfigProvider);
        networkListeners.addCollectionProvider(new ObservationFactory(this.rendererFactoryHolder));
        networkListeners.addCollectionProvider(new SettingFactory(13, configModule));
        networkListeners.addProvider(new SwitchingProvider(this.inspectorProvider, 9, 0));
        networkListeners.addProvider(this.cacheWriterProvider);
        // This one listener set is shared by the network mapping at 271 and by the preload request
        // at 270.
        EventListenerSetFactory networkListenerSet = new EventListenerSetFactory(networkListeners.build());
        PrefetchLoaderFactory prefetchLoader = new PrefetchLoaderFactory(new PrefetchCacheFactory(new PrefetchFactory(CoreComponent.contextOf(core), CoreComponent.executorOf(core))), this.videoStoreProvider);
        PreloadRequestFactory preloadRequest = new PreloadRequestFactory(networkListenerSet, new PreloadLoaderFactory(new PreloadFactory(CoreComponent.contextOf(core), CoreComponent.executorOf(core)), new CompositeFactory(CoreComponent.contextOf(core), CoreComponent.deviceInfoOf(core), CoreComponent.appSetIdOf(core), advertisingId)), this.videoStoreProvider, this.hubClient, CoreComponent.versionInfoOf(core), CoreComponent.httpStackOf(core), this.appContext, CoreComponent.contextOf(core));
        // Joins the loader pipelines built above (settings dispatch, app open, network, ad
        // request, prefetch and preload) into one binding, which getRendererFactory returns.
        this.sharedProvider = CachedProvider.of(new RendererFactoryBinding(this.adsLoader, this.hubClient, this.videoStoreProvider, settingsDispatcher, appOpenLoader, this.listenerBindingProvider, emptyInstance, networkRequest, adRequest, new NetworkMappingFactory(networkRendererMap, networkListenerSet), this.componentProvider, prefetchLoader, preloadRequest));
        // The remaining fields are exposed as public fields rather than passed into the graph
        // above. Several share rendererFactoryHolder, signalsProvider, optionsProvider or
        // configModule with it.
        this.gestureFactory = new GestureFactory(this.rendererFactoryHolder);
        this.emptySignalFactory = new EmptySignalFactory(2, 0);
        this.topicsHolderFactory = new TopicsCacheHolderFactory(this.signalsProvider, 2, 0);
        this.settingFactory = new SettingFactory(this.rendererFactoryHolder);
        this.configHolderFactory = new TopicsCacheHolderFactory(10, configModule);
        this.appModuleInfoFactory = new AppModuleInfoFactory(appModule);
        this.sdkBindingFactory = new SdkBindingFactory(this.signalsProvider, 4);
        this.testModeOptionsProvider = CachedProvider.of(new TestModeFactory(this.optionsProvider, 6, null));
        this.preferenceListenerFactory = new ListenerBindingFactory(this.rendererFactoryHolder);
        this.configBindingFactory = new ListenerBindingFactory(11, configModule);
        this.notificationFactory = new NotificationFactory(1, configModule);
        this.signalsListenerFactory = new ListenerBindingFactory(this.signalsProvider, 2);
        this.cookieOptionsProvider = CachedProvider.of(new CookieFactory(this.optionsProvider, 6, null));
        this.preferenceDataFactory = new InspectorDataFactory(this.rendererFactoryHolder);
        this.bannerFactory = new BannerFactory(0, configModule);
        this.sessionFactory = new SessionFactory(4, 0);
        this.appEventFactory = new AppEventFactory(2, 0);
        this.adMetadataFactory = new AdMetadataFactory(configModule, 1);
        this.consentSignalsProvider = CachedProvider.of(new ConsentConfigFactory(this.signalsProvider, 3));
        this.sessionSettingProvider = CachedProvider.of(new SettingFactory(5, this.sessionStateProvider));
        this.optionsSwitchProvider = CachedProvider.of(new SwitchingProvider(this.optionsProvider, 7, 0));
        this.preferenceSettingProvider = CachedProvider.of(new BrowserSettingFactory(this.preferenceProvider, 9, null));
        this.preferenceTestModeFactory = new TestModeFactory(this.rendererFactoryHolder);
        this.configSdkFactory = new SdkBindingFactory(11, configModule);
        this.clockFactory = new ClockFactory(2, 0);
        this.adLoaderSwitchProvider = CachedProvider.of(new SwitchingProvider(this.adLoaderProvider, 10, 0));
        // Sized (0, 2) for two collection entries, one from rendererFactoryHolder and one from
        // configModule.
        SetProviderBuilder clickListeners = SetProvider.builder(0, 2);
        clickListeners.addCollectionProvider(new SwitchingProvider(this.rendererFactoryHolder));
        clickListeners.addCollectionProvider(new AdClickFactory(0, configModule));
        this.listenerGroupProvider = CachedProvider.of(new ListenerGroupFactory(clickListeners.build(), 6, 0));
        this.configMetadataFactory = new AdMetadataFactory(configModule, 0);
        this.impressionFactory = new AdImpressionFactory();
        this.closeFactory = new AdCloseFactory(1, configModule);
        // Sized (0, 1) for the single collection entry from configModule.
        SetProviderBuilder configListeners = SetProvider.builder(0, 1);
        configListeners.addCollectionProvider(new EventRelayFactory(12, configModule));
        this.configListenerGroupProvider = CachedProvider.of(new SwitchingProvider(configListeners.build(), 3));
        this.openFactory = new AdOpenFactory(3, 0);
        this.sessionEventFactory = new SessionFactory(3, 0);
    }

    @Override
    public final RequestComponent createRequestComponent(AdRequestInfo requestInfo, RequestParams params, ResultCallback callback) {
        return new RequestComponent(this.coreModule, this.self, requestInfo, params, callback);
    }

    @Override
    public final RendererFactory getRendererFactory() {
        // Resolves sharedProvider and casts the result. If the binding yields another type, Java
        // throws ClassCastException here.
        return (RendererFactory) this.sharedProvider.get();
    }

    @Override
    public final VideoStore getVideoStore() {
        // Resolves the provider built at 224 from configModule and the video store source set; the
        // cast follows the same rule as in getRendererFactory.
        return (VideoStore) this.videoStoreSource.get();
    }

    /**
     * Called once from the constructor, after coreModule is set and before any final provider is
     * built. Within it, each provider is created after the ones it takes, for example hubClient
     * before prefs, and prefs before config.
     */
    public final void initFields(AppModule module) {
        this.hubClient = new HubClientFactory(module);
        CoreComponent core = this.coreModule;
        // This is the provider getSettings resolves; it is also passed to the ads loader, signal
        // collector, timeout factory and network renderer.
        this.appContext = CachedProvider.of(new SwitchingProvider(core.settingsSourceProvider, 13));
        this.prefs = CachedProvider.of(new SettingFactory(12, this.hubClient));
        this.config = CachedProvider.of(new ConfigFactory(core.contextProvider, core.preferencesProvider, core.applicationInfo, this.hubClient, this.prefs, DefaultBindings.emptySignalBinding, core.permissionProvider));
        // Takes config, which is built on the line above, so this order must hold.
        this.adsLoader = new AdsLoaderFactory(core.sdkEnvironment, core.contextProvider, core.versionInfo, this.hubClient, DefaultBindings.emptySignalBinding, this.appContext, this.config);
        this.cacheManager = new CacheManagerFactory(core.contextProvider);
        this.consentProvider = CachedProvider.of(ConsentBindings.consentBinding);
        this.sessionProvider = CachedProvider.of(new SessionLoaderFactory(core.contextProvider, this.cacheManager, core.versionInfo, ComponentSupport.loggerBinding, this.consentProvider));
        this.signalsStageProvider = CachedProvider.of(Logger.signals);
        this.rendererStageProvider = CachedProvider.of(RendererBindings.rendererBinding);
        int mapMarker = MapProvider.marker;
        // The two entries are keyed by SignalStage values, and the built map is passed with
        // sessionProvider into the timer factory.
        MapProviderBuilder stages = new MapProviderBuilder(2);
        stages.put(SignalStage.SIGNALS, this.signalsStageProvider);
        stages.put(SignalStage.RENDERER, this.rendererStageProvider);
        this.timerProvider = CachedProvider.of(new SdkBindingFactory(new TimerFactory(this.sessionProvider, stages.build()), 10));
        int setMarker = SetProvider.marker;
        // This set is built from plain lists rather than a builder: two single providers and an
        // empty collection list.
        List providers = new ArrayList<>(2);
        List collectionProviders = Collections.emptyList();
        providers.add(ComponentSupport.defaultSignalBinding);
        providers.add(FlagBindings.rendererBinding);
        SetProvider loaderSet = new SetProvider(providers, collectionProviders);
        this.topicsLoaderProvider = CachedProvider.of(new TopicsLoaderFactory(this.config, loaderSet, this.coreModule.eventBusProvider, 2));
        // Depends on topicsLoaderProvider from the line above and later becomes one of the two
        // single entries of settingsSet.
        this.tokenProvider = CachedProvider.of(new SettingFactory(this.topicsLoaderProvider, 10));
        // Shared widely: topicsCacheHolder here and many constructor fields, for example
        // gestureFactory and the click listener set, are built from this one provider.
        this.rendererFactoryHolder = CachedProvider.of(new SignalWrapperFactory(core.storageProvider, core.sdkEnvironment, 3));
        this.topicsCacheHolder = new TopicsCacheHolderFactory(this.rendererFactoryHolder);
        this.topicsModule = CachedProvider.of(TopicsBindings.topicsBinding);
        // The same TopicsCacheFactory feeds topicsSignal on the next line and the AdLoaderFactory
        // in the constructor.
        this.topicsCache = new TopicsCacheFactory(new TopicsClientFactory(core.contextProvider), core.topicsClientProvider);
        this.topicsSignal = CachedProvider.of(new InspectorDataFactory(new TopicsSignalFactory(this.topicsModule, new TopicsFetcherFactory(this.topicsCache, core.contentSettings)), 12, null));
        // settingsSet is built last because it needs timerProvider and topicsCacheHolder as
        // collection entries and tokenProvider and topicsSignal as single entries; each list keeps
        // its own add order. The constructor reads it at 120.
        List settingsProviders = new ArrayList<>(2);
        List settingsCollections = new ArrayList<>(2);
        settingsCollections.add(this.timerProvider);
        settingsProviders.add(this.tokenProvider);
        settingsCollections.add(this.topicsCacheHolder);
        settingsProviders.add(this.topicsSignal);
        this.settingsSet = new SetProvider(settingsProviders, settingsCollections);
    }

    @Override
    public final AdConfig getConfig() {
        // Reads the field directly on each call, with no provider in between.
        return this.configModule.adConfig;
    }

    @Override
    public final AppSettings getSettings() {
        // Resolves the appContext provider from initFields and casts the result to AppSettings.
        return (AppSettings) this.appContext.get();
    }

    @Override
    public final AppInfo getInfo() {
        // The cast comes before the null check; casting null is legal in Java, so a null appInfo
        // still reaches checkNotNull.
        AppInfo info = (AppInfo) this.appModule.appInfo;
        ComponentSupport.checkNotNull(info);
        return info;
    }
}
