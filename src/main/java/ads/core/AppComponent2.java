/*
 * Wires the object graph for one host-level ad component: the constructor turns a parent
 * component, an app module, a host module, a bid source and two optional option objects into
 * provider and factory fields, and the overridden getters return values from that finished graph.
 * Construction runs in a fixed order. The parent is stored first, then initHost fills the twenty
 * non-final host-level fields that the rest of the constructor reads, and then the constructor
 * builds signal collection, bidding, renderer selection, network adapters and preloading, ending
 * with the request controller. Many inputs come from ParentComponent accessors. Providers are
 * shared by reference, so one provider object, such as compositeProvider or hostContextProvider,
 * feeds many factories.
 */
package ads.core;

import adsources.AdSourceDefaults;
import androidx.lifecycle.z_2;
import camera.CameraExecutors;
import clock.Clocks;
import collect.ProviderSetBuilder;
import factories.ListenerSetWrapper;
import factories.PairFactory;
import factories.SignalLoaderFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import logging.Logger;
import providers.ValueFactory;
import render.RendererDefaults;
import settings.SettingDefaults;
import shared.SharedDefaults;

/**
 * Overrides six methods from its supertypes. Four of them read a field or call get() on a provider
 * built in the constructor, and createRenderer builds a new RendererComponent on each call.
 */
public final class AppComponent2 extends AppComponentBase {
    /**
     * Must be assigned before initHost runs, because initHost reads every parent-supplied input
     * through this field. It is also passed to each RendererComponent that createRenderer builds.
     */
    public final ParentComponent parentComponent;

    /**
     * The same object as the constructor's adsConfig argument, which the constructor passes to
     * many factories. getAppConfig returns its appConfig field directly, with no null check.
     */
    public final AppModule appModule;

    /**
     * The same object as the constructor's timeSource argument. initHost wraps it in
     * hostModuleProvider, and getAppInfo reads its appInfo field.
     */
    public final HostModule hostModule;

    /**
     * Field initializers run before the constructor body, so this self-reference is set before any
     * wiring starts. createRenderer hands it to each new RendererComponent.
     */
    public final AppComponent2 component = this;

    /**
     * This field and every non-final field after it up to topicsHolder are assigned by initHost.
     * The constructor reads them right after initHost returns, so any of them read before that
     * call would still be null.
     */
    public ValueProvider bundleProvider;

    /**
     * Built in initHost from parent.signalsSource. getSignals casts its value to Signals. It also
     * feeds the signal collector, the signal loader, the ad request pipeline, the network adapter
     * and the preload request.
     */
    public ValueProvider signals;

    /**
     * Built on hostModuleProvider. It feeds configProvider, hostStateSource, the loader, the
     * manager and the time-state signal task, so it must exist before any of them.
     */
    public ValueProvider hostState;

    /**
     * Built in initHost from hostState and tokenProvider. It later feeds the bundle, the topics
     * handler, the request factory, the app signal and the combined listener task.
     */
    public ValueProvider configProvider;

    public ValueProvider timeProvider;

    public ValueProvider topicsProvider;

    public ValueProvider adsProvider;

    /**
     * Built as the last step of initHost from adsProvider and a config cache. The constructor
     * reads it first, to build appInfoProvider.
     */
    public AppInfoCache appInfoCache;

    public ValueProvider signalsProvider;

    /**
     * Built in initHost from eventHandler, loggingFactory and timeProvider, so those three are
     * created just before it. It later backs the typed store, linkedStoreProvider and the
     * first-party loader.
     */
    public ValueProvider storage;

    public ValueProvider loggerProvider;

    public EventHandler eventHandler;

    public TopicsHandler topicsHandler;

    public ValueProvider rendererProvider;

    public TopicsFactory topicsFactory;

    public LoggingFactory loggingFactory;

    public ConfigLoader configLoader;

    /**
     * Built in initHost from hostModuleProvider. It is passed to the config factory, the topics
     * handler, the token signal set, and the device, consent and app-set signal sources.
     */
    public TokenFactory tokenProvider;

    /**
     * Wraps the HostModule. Nearly every host-aware factory in the constructor receives this one
     * instance, under the local names hostProvider, signalHost, managerHost, rendererHost and
     * others.
     */
    public HostModuleProvider hostModuleProvider;

    /**
     * Built in initHost from the parent's topics source and clock instance. The constructor reads
     * it as holder, topicsHolderValue and holderValue to build several factories.
     */
    public ValueProvider topicsHolder;

    /**
     * The final fields from here through requestControllerProvider are each assigned once in the
     * constructor. The compiler rejects any read of one by its simple name before its assignment,
     * so their relative order is checked at compile time. The non-final fields set by initHost get
     * no such check.
     */
    public final ValueProvider appInfoProvider;

    /**
     * Built once from the signal set and the parent clock. The same provider then feeds the source
     * factory, the request builder, the renderer tasks, the pipeline, the cached request, the
     * preload request and the request controller.
     */
    public final ValueProvider compositeProvider;

    /**
     * Built from the host module and the parent context factory. It is shared by the cookie
     * handler, the listeners, the source factory, several signal sources, the renderer selector,
     * the renderers and the web view client.
     */
    public final ValueProvider hostContextProvider;

    public final ValueProvider contentUrlOptOutProvider;

    public final ValueProvider privacyConsentProvider;

    public final ValueProvider hostStateSource;

    /**
     * The only consumer of the bidSource argument. Its value is read as bids by the renderer
     * selector, the recursive renderer, the renderer chooser and the pipeline.
     */
    public final ValueProvider bidProvider;

    public final ValueProvider versionedContextProvider;

    public final ValueProvider linkedStoreProvider;

    public final ValueProvider gestureProvider;

    public final ValueProvider requestProvider;

    public final ValueProvider gatewayProvider;

    public final ValueProvider loaderProvider;

    public final ValueProvider listenerProvider;

    public final ValueProvider sourceProvider;

    public final ValueProvider resolverProvider;

    public final ValueProvider asyncResolverProvider;

    public final ValueProvider jobProvider;

    public final ValueProvider requestStoreProvider;

    public final ValueProvider managerProvider;

    public final ValueProvider managerCookieProvider;

    public final ValueProvider managerSetProvider;

    public final ValueProvider requestTaskProvider;

    public final ValueProvider topicsApiProvider;

    /**
     * getRenderer casts this provider's value to Renderer, so its factory must produce a Renderer
     * or the cast throws ClassCastException.
     */
    public final ValueProvider adRendererProvider;

    public final ValueProvider lifecycleDefaultProvider;

    public final ValueProvider rendererSelectorProvider;

    public final ValueProvider signalLoaderProvider;

    public final ValueProvider firstPartyLoaderProvider;

    public final ValueProvider rendererMapProvider;

    public final ValueProvider topicsApiStoreProvider;

    public final ValueProvider monitorProvider;

    public final ValueProvider inspectorDataProvider;

    public final ValueProvider eventMonitorProvider;

    public final ValueProvider eventGatewayProvider;

    public final ValueProvider adFormatsProvider;

    public final ValueProvider consentConfigProvider;

    public final ValueProvider networkMonitorProvider;

    /**
     * The last final provider the constructor builds, because its factory takes the most inputs.
     * getRequestController casts its value to RequestController.
     */
    public final ValueProvider requestControllerProvider;

    /**
     * This field and the fields through adFactory are assigned in the constructor's closing block,
     * after the request controller, from holderValue, adsConfig, asyncResolver, linkedStore and
     * other providers built earlier.
     */
    public final GestureFactory gestureFactory;

    public final FlagFactory flagFactory;

    public final TopicsFactory resolverTopicsFactory;

    public final OptionFactory topicsOptionFactory;

    public final TopicsFactory adsConfigTopicsFactory;

    public final ValueProvider cameraExecutorProvider;

    public final GestureFactory cameraGestureFactory;

    public final HostTimeFactory hostTimeFactory;

    public final SetWrapperFactory resolverSetFactory;

    public final ValueProvider storeTokenProvider;

    public final MonitorFactory topicsMonitorFactory;

    public final MonitorFactory adsConfigMonitorFactory;

    public final NoticeFactory noticeFactory;

    public final MonitorFactory resolverMonitorFactory;

    public final ValueProvider storeCookieProvider;

    public final InspectorDataFactory topicsDataFactory;

    public final BannerFactory bannerFactory;

    public final StateFactory stateFactory;

    public final AdFactory adFactory;

    /**
     * This field and the non-final fields after it are also assigned in the constructor's closing
     * block. Unlike the final fields above, nothing stops code from reassigning them after
     * construction.
     */
    public AdsConfigFactory adsConfigFactory;

    public ValueProvider resolverConsentProvider;

    public ValueProvider managerOptionProvider;

    public ValueProvider storeValueProvider;

    public ValueProvider requestSettingProvider;

    public TokenFactory topicsTokenFactory;

    public SetWrapperFactory adsConfigSetFactory;

    public SharedFactory sharedFactory;

    public ValueProvider requestTaskValueProvider;

    public ValueFactory topicsValueFactory;

    public DisplayFactory displayFactory;

    public ValueProvider displaySetProvider;

    public AdsConfigFactory adsConfigDefaultFactory;

    public GestureMonitorFactory gestureMonitorFactory;

    public HandlerFactory handlerFactory;

    public GatewayFactory gatewayFactory;

    public ValueProvider gatewaySetProvider;

    public ResultFactory resultFactory;

    public StateFactory secondaryStateFactory;

    /**
     * adsConfig carries the AppModule and timeSource the HostModule, and the body uses them that
     * way. requestOptions and extraOptions may be null, because each is wrapped with
     * InstanceProvider.ofNullable, the same call the constructor later makes with a literal null.
     */
    public AppComponent2(ParentComponent parent, AppModule adsConfig, HostModule timeSource,
                         BidSource bidSource, RequestOptions requestOptions, ExtraOptions extraOptions) {
        // The order here matters: initHost reads this.parentComponent, so calling it before this
        // assignment would hit a null parent on its first access.
        parentComponent = parent;
        hostModule = timeSource;
        appModule = adsConfig;
        // Runs before any other wiring. The constructor reads fields that only initHost sets, such
        // as appInfoCache, signalsProvider, topicsProvider, hostState, configProvider, storage and
        // topicsHolder, and it would otherwise capture nulls.
        initHost(timeSource);
        AppInfoCache infoCache = appInfoCache;
        SharedFactory defaultShared = SharedDefaults.instance;
        // Reads the appInfoCache that initHost built a moment earlier, through the local
        // infoCache.
        appInfoProvider = CachingProvider.of(new InspectorDataFactory(infoCache, 12, null));
        // The two arguments equal the counts that follow: two addProvider calls, for
        // topicsProvider and appInfoProvider, and two addCollection calls, for signalsProvider and
        // topicsFactory. Keep them in step when entries change.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(2, 2);
        signalSetBuilder.addCollection(signalsProvider);
        signalSetBuilder.addProvider(topicsProvider);
        signalSetBuilder.addCollection(topicsFactory);
        signalSetBuilder.addProvider(appInfoProvider);
        ProviderSet signalSet = signalSetBuilder.build();
        SignalSetFactory signalSetFactory = new SignalSetFactory(signalSet);
        ValueProvider clock = parent.clockProvider;
        // The signal set reaches the composite through SignalSetFactory, together with the shared
        // defaults and the parent clock. Everything that reads compositeSource below depends on
        // this one provider.
        compositeProvider = CachingProvider.of(new CompositeFactory(defaultShared, clock, signalSetFactory, 6));
        MeasurementSettings measurementSettings = parent.measurementSettings;
        OptionFactory npaHandler = new OptionFactory(3, measurementSettings);
        ValueProvider inspector = parent.inspectorProvider;
        InspectorDataFactory inspectorDataHandler = new InspectorDataFactory(inspector, 1, 0);
        // The first of two message-name maps, each mapping a name string to the provider or
        // factory that serves it. This map has two entries, matching its builder argument.
        ProviderMapBuilder primaryHandlersBuilder = ProviderMap.builder(2);
        primaryHandlersBuilder.put("setAppMeasurementNPA", npaHandler);
        primaryHandlersBuilder.put("setInspectorServerData", inspectorDataHandler);
        ProviderMap primaryHandlers = primaryHandlersBuilder.build();
        ContextFactory contextFactory = parent.contextFactory;
        hostContextProvider = CachingProvider.of(new HostContextFactory(timeSource, contextFactory, 0));
        // Both the cookie handler and, later, the listener, source and several signal factories
        // take hostContextProvider, so it is built just above them.
        CookieFactory cookieHandler = new CookieFactory(hostContextProvider, 1);
        ValueProvider renderInBrowser = parent.renderInBrowserProvider;
        SettingFactory renderInBrowserHandler = new SettingFactory(renderInBrowser, 1);
        ContentSettings contentSettings = parent.contentSettings;
        // Unlike the other handlers, this provider is kept as a field and also registered directly
        // as a map value under its name.
        contentUrlOptOutProvider = CachingProvider.of(new SettingFactory(contentSettings, 0));
        // Reads parent.contentSettings a second time into a separate local, the same object
        // already used for the content URL setting.
        ContentSettings verticalSettings = parent.contentSettings;
        OptionFactory verticalOptOutHandler = new OptionFactory(2, verticalSettings);
        ContextFactory consentContext = parent.contextFactory;
        ConsentConfigFactory consentConfigHandler = new ConsentConfigFactory(1, consentContext);
        ValueProvider gestureInspector = parent.inspectorProvider;
        // gestureHandler and testModeHandler both wrap the one inspector provider read from the
        // parent.
        GestureFactory gestureHandler = new GestureFactory(gestureInspector, 0);
        TokenFactory testModeHandler = new TokenFactory(gestureInspector, 0, 0);
        // Uses SingleCachingProvider rather than CachingProvider. The resulting field is also put
        // straight into the secondary handler map.
        privacyConsentProvider = SingleCachingProvider.of(SettingDefaults.privacyConsent);
        ContextFactory topicsContext = parent.contextFactory;
        // The same topics client is passed to the topics API handler here and, later, to
        // ContentSignalSource.
        TopicsClientFactory topicsClient = new TopicsClientFactory(topicsContext);
        ValueProvider composite = compositeProvider;
        TopicsApiFactory topicsApiHandler = new TopicsApiFactory(topicsClient, 0, 0);
        // Nine entries follow, matching the argument: eight added with put, plus the topics API
        // entry, which goes through putFactory.
        ProviderMapBuilder secondaryHandlersBuilder = ProviderMap.builder(9);
        secondaryHandlersBuilder.put("setCookie", cookieHandler);
        secondaryHandlersBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        secondaryHandlersBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutProvider);
        secondaryHandlersBuilder.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
        secondaryHandlersBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        secondaryHandlersBuilder.put("setInspectorGesture", gestureHandler);
        secondaryHandlersBuilder.put("setTestMode", testModeHandler);
        secondaryHandlersBuilder.put("setPrivacyPreservingApiConsent", privacyConsentProvider);
        secondaryHandlersBuilder.putFactory("invokeGetTopicsApiWithRecordObservation", topicsApiHandler);
        ProviderMap secondaryHandlers = secondaryHandlersBuilder.build();
        // Combines both message-name maps into one factory, which is passed only to
        // RequestControllerFactory.
        MessageHandlerFactory messageHandlers = new MessageHandlerFactory(primaryHandlers, secondaryHandlers);
        ValueProvider cacheSource = ParentComponent.cacheProviderOf(parent);
        ValueProvider cookieStore = ParentComponent.cookieStoreOf(parent);
        ValueProvider gmsVersion = ParentComponent.gmsVersionOf(parent);
        // Used only by BidFactory below. It gathers the parent's cache provider, cookie store and
        // GMS version provider.
        RequestConfigFactory requestConfig = new RequestConfigFactory(cacheSource, cookieStore, gmsVersion);
        ValueProvider state = hostState;
        // The state local holds the hostState field that initHost created. It is passed here and,
        // later, to LoaderFactory.
        hostStateSource = CachingProvider.of(new HostStateFactory(timeSource, state, 0));
        ValueProvider backgroundExecutor = ParentComponent.backgroundExecutorOf(parent);
        ValueProvider uiExecutor = ParentComponent.uiExecutorOf(parent);
        // The bid factory gets the background executor for its work and the UI executor, plus the
        // request config and host state built just above.
        bidProvider = CachingProvider.of(new BidFactory(bidSource, backgroundExecutor, requestConfig, hostStateSource, uiExecutor));
        ContextFactory versionContext = ParentComponent.contextOf(parent);
        VersionInfo versionInfo = ParentComponent.versionInfoOf(parent);
        // Pairs the parent context factory with its version info. The result feeds versionGateway
        // in the renderer set and the AppSignalSource.
        versionedContextProvider = CachingProvider.of(new PairFactory(versionContext, versionInfo, 8));
        GatewayFactory versionGateway = new GatewayFactory(versionedContextProvider, 11);
        // requestOptions may be null here. Its only uses are linkedStoreProvider and the options
        // cookie task.
        InstanceProvider options = InstanceProvider.ofNullable(requestOptions);
        ValueProvider store = storage;
        // Combines storage from initHost with the request options. Many later store-backed
        // providers read it through the linkedStore local, including the gesture, topics API
        // store, inspector data, token, cookie and value providers.
        linkedStoreProvider = CachingProvider.of(new LinkedFactory(store, options, 4));
        gestureProvider = CachingProvider.of(new GestureFactory(linkedStoreProvider, 7, null));
        ValueProvider config = configProvider;
        ValueProvider bundleStore = ParentComponent.bundleStoreOf(parent);
        ValueProvider gestures = gestureProvider;
        // Built from the config and the parent bundle store. Through the requests local it also
        // feeds consentConfigProvider and requestSettingProvider.
        requestProvider = CachingProvider.of(new RequestFactory(config, bundleStore, 2));
        gatewayProvider = CachingProvider.of(new GatewayFactory(requestProvider, 8, 0));
        ValueProvider holder = topicsHolder;
        ValueProvider gateway = gatewayProvider;
        CookieFactory topicsCookie = new CookieFactory(holder, 7, 0);
        // Wraps the AppModule. It is added as a collection to the renderer set.
        AppModuleFactory appModuleFactory = new AppModuleFactory(2, adsConfig);
        ValueProvider clockSource = ParentComponent.clockOf(parent);
        HostModuleProvider hostProvider = hostModuleProvider;
        ValueProvider requests = requestProvider;
        // hostProvider and state both come from initHost. The loader's value is exposed twice
        // more: through loaderData in the renderer set, and through loaderValue in the listener
        // set.
        loaderProvider = CachingProvider.of(new LoaderFactory(clockSource, hostProvider, state, 0));
        InspectorDataFactory loaderData = new InspectorDataFactory(loaderProvider, 11, null);
        // One hostListener instance is shared by listenerProvider, the combined listener task and
        // the request builder.
        HostListenerFactory hostListener = new HostListenerFactory(hostContextProvider);
        listenerProvider = CachingProvider.of(new ListenerFactory(hostContextProvider, hostListener, 3));
        ValueProvider linkedStore = linkedStoreProvider;
        ValueProvider loaders = loaderProvider;
        ValueProvider compositeSource;
        // compositeSource is assigned inline inside the argument list. Java's definite-assignment
        // rule allows its later reads by the renderer, pipeline and request factories only because
        // they come after this statement.
        sourceProvider = CachingProvider.of(new SourceFactory(compositeSource = composite, hostContextProvider, 3));
        ValueProvider adIdSource = ParentComponent.adIdProviderOf(parent);
        ValueProvider source = sourceProvider;
        ContextFactory adIdContext = ParentComponent.contextOf(parent);
        ValueProvider hostStates = hostStateSource;
        ValueProvider packageInfo = ParentComponent.packageInfoOf(parent);
        ValueProvider bids = bidProvider;
        // From here, each device or app signal is built from a source object plus a separate
        // ParentComponent.signalExecutorOf call, wrapped in a task factory. All of them are
        // collected into signalTasks below.
        AdIdSignalSource adIdSignal = new AdIdSignalSource(adIdSource, hostProvider, adIdContext, packageInfo);
        ValueProvider adIdExecutor = ParentComponent.signalExecutorOf(parent);
        RequestFactory adIdSignalTask = new RequestFactory(adIdSignal, adIdExecutor, 3);
        // A one-provider set that holds only tokenProvider. It is reused later by tokenSetTask, so
        // the same set appears twice in the signal tasks.
        ProviderSetBuilder tokenSetBuilder = ProviderSet.builder(1, 0);
        tokenSetBuilder.addProvider(tokenProvider);
        ProviderSet tokenSet = tokenSetBuilder.build();
        ContextFactory tokenContext = ParentComponent.contextOf(parent);
        TokenSignalSource tokenSignal = new TokenSignalSource(tokenContext, tokenSet);
        ValueProvider tokenExecutor = ParentComponent.signalExecutorOf(parent);
        SignalTaskFactory tokenSignalTask = new SignalTaskFactory(tokenSignal, tokenExecutor, 3);
        ValueProvider requestStore = ParentComponent.requestStoreOf(parent);
        ValueProvider userAgent = ParentComponent.userAgentOf(parent);
        ValueProvider webView = ParentComponent.webViewOf(parent);
        RequestSignalSource requestSignal = new RequestSignalSource(requestStore, userAgent, webView);
        ValueProvider requestExecutor = ParentComponent.signalExecutorOf(parent);
        ExecutorFactory requestSignalTask = new ExecutorFactory(requestSignal, requestExecutor, 5);
        HostSignalSource hostSignal = new HostSignalSource(hostContextProvider);
        ValueProvider hostExecutor = ParentComponent.signalExecutorOf(parent);
        CompositeFactory hostSignalTask = new CompositeFactory(hostSignal, hostExecutor, 4);
        ContextFactory displayContext = ParentComponent.contextOf(parent);
        DisplaySignalSource displaySignal = new DisplaySignalSource(displayContext);
        ValueProvider displayExecutor = ParentComponent.signalExecutorOf(parent);
        SignalWrapperFactory displaySignalTask = new SignalWrapperFactory(displaySignal, displayExecutor, 3);
        ContextFactory audioContext = ParentComponent.contextOf(parent);
        AudioSignalSource audioSignal = new AudioSignalSource(audioContext);
        ValueProvider audioExecutor = ParentComponent.signalExecutorOf(parent);
        SignalTaskFactory audioSignalTask = new SignalTaskFactory(audioSignal, audioExecutor, 2);
        ContextFactory eventContext = ParentComponent.contextOf(parent);
        Settings eventSettings = ParentComponent.settingsOf(parent);
        EventLogger eventLogger = ParentComponent.eventLoggerOf(parent);
        EventSignalSource eventSignal = new EventSignalSource(eventContext, eventSettings, eventLogger);
        ValueProvider eventExecutor = ParentComponent.signalExecutorOf(parent);
        AsyncFactory eventSignalTask = new AsyncFactory(eventSignal, eventExecutor, 3);
        // Unlike adIdSignalTask above, which combines the ad id provider with host, context and
        // package info, this task wraps the raw ad id provider with the signal executor.
        ValueProvider adIdValue = ParentComponent.adIdProviderOf(parent);
        ValueProvider adIdValueExecutor = ParentComponent.signalExecutorOf(parent);
        SignalWrapperFactory adIdValueTask = new SignalWrapperFactory(adIdValue, adIdValueExecutor, 4);
        ContextFactory screenContext = ParentComponent.contextOf(parent);
        ScreenSignalSource screenSignal = new ScreenSignalSource(screenContext);
        ValueProvider screenExecutor = ParentComponent.signalExecutorOf(parent);
        CompositeFactory screenSignalTask = new CompositeFactory(screenSignal, screenExecutor, 5);
        ValueProvider appSetId = ParentComponent.appSetIdOf(parent);
        ValueProvider appSetIdExecutor = ParentComponent.signalExecutorOf(parent);
        LinkedFactory appSetIdTask = new LinkedFactory(appSetId, appSetIdExecutor, 5);
        new FlagFactory(6, 0);
        ValueProvider gatewayExecutor = ParentComponent.signalExecutorOf(parent);
        GatewayFactory executorGatewayTask = new GatewayFactory(gatewayExecutor, 10);
        ValueProvider networkState = ParentComponent.networkStateOf(parent);
        ContextFactory networkContext = ParentComponent.contextOf(parent);
        NetworkSignalSource networkSignal = new NetworkSignalSource(networkState, networkContext);
        ValueProvider networkExecutor = ParentComponent.signalExecutorOf(parent);
        ListenerFactory networkSignalTask = new ListenerFactory(networkSignal, networkExecutor, 5);
        new FlagFactory(5, 0);
        ValueProvider dataExecutor = ParentComponent.signalExecutorOf(parent);
        InspectorDataFactory executorDataTask = new InspectorDataFactory(dataExecutor, 15);
        ValueProvider storageStats = ParentComponent.storageStatsOf(parent);
        StorageSignalSource storageSignal = new StorageSignalSource(storageStats);
        ValueProvider storageExecutor = ParentComponent.signalExecutorOf(parent);
        PairFactory storageSignalTask = new PairFactory(storageSignal, storageExecutor, 7);
        ValueProvider packageData = ParentComponent.packageInfoOf(parent);
        PackageSignalSource packageSignal = new PackageSignalSource(packageData);
        ValueProvider packageExecutor = ParentComponent.signalExecutorOf(parent);
        SourceFactory packageSignalTask = new SourceFactory(packageSignal, packageExecutor, 4);
        ContextFactory batteryContext = ParentComponent.contextOf(parent);
        BatterySignalSource batterySignal = new BatterySignalSource(batteryContext);
        ValueProvider batteryExecutor = ParentComponent.signalExecutorOf(parent);
        TimedFactory batterySignalTask = new TimedFactory(batterySignal, batteryExecutor, 6);
        // extraOptions may be null, and OptionsSignalSource receives it only in this wrapped form.
        InstanceProvider extras = InstanceProvider.ofNullable(extraOptions);
        OptionsSignalSource optionsSignal = new OptionsSignalSource(extras);
        ValueProvider optionsExecutor = ParentComponent.signalExecutorOf(parent);
        ListenerFactory optionsSignalTask = new ListenerFactory(optionsSignal, optionsExecutor, 4);
        ValueProvider deviceInfo = ParentComponent.deviceInfoOf(parent);
        // signalHost and tokens are plain aliases of hostModuleProvider and tokenProvider, used by
        // many sources below.
        HostModuleProvider signalHost = hostModuleProvider;
        TokenFactory tokens = tokenProvider;
        DeviceSignalSource deviceSignal = new DeviceSignalSource(deviceInfo, signalHost, tokens);
        ValueProvider deviceExecutor = ParentComponent.signalExecutorOf(parent);
        TimedFactory deviceSignalTask = new TimedFactory(deviceSignal, deviceExecutor, 5);
        new FlagFactory(4, 0);
        ValueProvider gestureExecutor = ParentComponent.signalExecutorOf(parent);
        GestureFactory executorGestureTask = new GestureFactory(gestureExecutor, 9, 0);
        ValueProvider clockValue = ParentComponent.clockOf(parent);
        ClockSignalSource clockSignal = new ClockSignalSource(clockValue);
        ValueProvider clockExecutor = ParentComponent.signalExecutorOf(parent);
        JobFactory clockSignalTask = new JobFactory(clockSignal, clockExecutor, 5);
        HostModuleSignalSource hostModuleSignal = new HostModuleSignalSource(signalHost);
        ValueProvider hostModuleExecutor = ParentComponent.signalExecutorOf(parent);
        RequestFactory hostModuleSignalTask = new RequestFactory(hostModuleSignal, hostModuleExecutor, 4);
        ValueProvider inspectorValue = ParentComponent.inspectorOf(parent);
        InspectorSignalSource inspectorSignal = new InspectorSignalSource(signalHost, inspectorValue);
        ValueProvider inspectorExecutor = ParentComponent.signalExecutorOf(parent);
        EagerFactory inspectorSignalTask = new EagerFactory(inspectorSignal, inspectorExecutor, 2);
        ContextFactory settingsContext = ParentComponent.contextOf(parent);
        Settings signalSettings = ParentComponent.settingsOf(parent);
        SettingsSignalSource settingsSignal = new SettingsSignalSource(settingsContext, signalHost, signalSettings);
        ValueProvider settingsExecutor = ParentComponent.signalExecutorOf(parent);
        LinkedFactory settingsSignalTask = new LinkedFactory(settingsSignal, settingsExecutor, 6);
        Settings sdkSettings = ParentComponent.settingsOf(parent);
        SdkSignalSource sdkSignal = new SdkSignalSource(sdkSettings);
        ValueProvider sdkExecutor = ParentComponent.signalExecutorOf(parent);
        PairFactory sdkSignalTask = new PairFactory(sdkSignal, sdkExecutor, 6);
        ContextFactory localeContext = ParentComponent.contextOf(parent);
        LocaleSignalSource localeSignal = new LocaleSignalSource(localeContext);
        ValueProvider localeExecutor = ParentComponent.signalExecutorOf(parent);
        EagerFactory localeSignalTask = new EagerFactory(localeSignal, localeExecutor, 3);
        ContextFactory locationContext = ParentComponent.contextOf(parent);
        ValueProvider location = ParentComponent.locationOf(parent);
        LocationSignalSource locationSignal = new LocationSignalSource(locationContext, location);
        ValueProvider locationExecutor = ParentComponent.signalExecutorOf(parent);
        ExecutorFactory locationSignalTask = new ExecutorFactory(locationSignal, locationExecutor, 6);
        ContextFactory memoryContext = ParentComponent.contextOf(parent);
        MemorySignalSource memorySignal = new MemorySignalSource(memoryContext);
        ValueProvider memoryExecutor = ParentComponent.signalExecutorOf(parent);
        JobFactory memorySignalTask = new JobFactory(memorySignal, memoryExecutor, 4);
        ValueProvider resolverExecutor = ParentComponent.backgroundExecutorOf(parent);
        VersionInfo resolverVersion = ParentComponent.versionInfoOf(parent);
        // The resolver runs on the background executor, not the signal executor.
        // asyncResolverProvider wraps it, and resolved wraps that, so asyncResolver below refers
        // to the middle layer.
        resolverProvider = CachingProvider.of(new ResolverFactory(resolverExecutor, resolverVersion, signalHost, 1));
        ValueProvider asyncExecutor = ParentComponent.backgroundExecutorOf(parent);
        asyncResolverProvider = CachingProvider.of(new AsyncFactory(asyncExecutor, resolverProvider, 1));
        ResolvedFactory resolved = new ResolvedFactory(asyncResolverProvider);
        ContextFactory appContext = ParentComponent.contextOf(parent);
        ValueProvider lifecycle = ParentComponent.lifecycleOf(parent);
        ValueProvider signalConfig = configProvider;
        ValueProvider timer = ParentComponent.timerOf(parent);
        ValueProvider memoryInfo = ParentComponent.memoryInfoOf(parent);
        // Takes nine inputs, among them both resolved and the raw asyncResolverProvider, plus
        // versionedContextProvider and configProvider. It is added directly as one of the signal
        // tasks.
        AppSignalSource appSignal = new AppSignalSource(appContext, resolved, lifecycle, asyncResolverProvider, versionedContextProvider, signalHost, signalConfig, timer, memoryInfo);
        ValueProvider versionedExecutor = ParentComponent.backgroundExecutorOf(parent);
        ValueProvider asyncResolver = asyncResolverProvider;
        // Unlike most signal tasks, this one pairs the host provider with the background executor.
        PairFactory versionedHostTask = new PairFactory(versionedExecutor, signalHost, 5);
        // Reuses the tokenSet built earlier for TokenSignalSource.
        ConsentConfigFactory tokenSetTask = new ConsentConfigFactory(7, tokenSet);
        HostKeyFactory hostKey = new HostKeyFactory(timeSource);
        ValueFactory hostKeyTask = new ValueFactory(hostKey, 11);
        ContextFactory listenerContext = ParentComponent.contextOf(parent);
        CombinedFactory combinedListenerTask = new CombinedFactory(hostListener, listenerProvider, listenerContext, signalConfig, 2);
        CookieFactory optionsCookieTask = new CookieFactory(options, 8);
        Settings versionSettings = ParentComponent.settingsOf(parent);
        VersionInfo signalVersion = ParentComponent.versionInfoOf(parent);
        VersionSignalSource versionSignal = new VersionSignalSource(signalHost, versionSettings, signalVersion);
        ValueProvider scheduledExecutor = ParentComponent.scheduledExecutorOf(parent);
        ContextFactory jobContext = ParentComponent.contextOf(parent);
        ValueProvider listeners = listenerProvider;
        // The job provider uses the parent's scheduled executor. jobTask then wraps it with the
        // signal executor as its own signal task.
        jobProvider = CachingProvider.of(new JobFactory(scheduledExecutor, jobContext));
        ValueProvider jobExecutor = ParentComponent.signalExecutorOf(parent);
        DelayedFactory jobTask = new DelayedFactory(jobProvider, jobExecutor, 2);
        ValueProvider requestStoreValue = ParentComponent.requestStoreOf(parent);
        // Must come before consentSignal and, later, rtbConfig (through the requestStores alias),
        // which both read it.
        requestStoreProvider = CachingProvider.of(new TokenFactory(requestStoreValue, 9, 0));
        ValueProvider consentExecutor = ParentComponent.signalExecutorOf(parent);
        ValueProvider consentStore = ParentComponent.consentStoreOf(parent);
        ValueProvider consentRequests = ParentComponent.requestStoreOf(parent);
        ValueProvider debugSettings = ParentComponent.debugSettingsOf(parent);
        // Receives requestStoreProvider and also the parent's raw request store, two separate
        // inputs, along with the consent store, debug settings and the signal executor.
        ConsentSignalSource consentSignal = new ConsentSignalSource(consentExecutor, tokens, consentStore, hostContextProvider, signalHost, requestStoreProvider, consentRequests, debugSettings);
        ValueProvider timeValue = timeProvider;
        ValueProvider stateValue = hostState;
        JobFactory timeStateTask = new JobFactory(timeValue, stateValue, 6);
        ValueProvider appSetExecutor = ParentComponent.signalExecutorOf(parent);
        InstanceProvider appSetContext = ParentComponent.appContextOf(parent);
        ValueProvider requestStores = requestStoreProvider;
        ValueProvider hostContext = hostContextProvider;
        AppSetSignalSource appSetSignal = new AppSetSignalSource(appSetExecutor, tokens, hostContextProvider, signalHost, appSetContext);
        ContextFactory packageInfoContext = ParentComponent.contextOf(parent);
        ValueProvider packageInfoValue = ParentComponent.packageInfoOf(parent);
        ValueProvider packageInfoExecutor = ParentComponent.signalExecutorOf(parent);
        PackageInfoFactory packageInfoTask = new PackageInfoFactory(packageInfoContext, packageInfoValue, packageInfoExecutor, 1);
        ContextFactory dataContext = ParentComponent.contextOf(parent);
        InspectorDataFactory contextDataTask = new InspectorDataFactory(dataContext, 13, 0);
        ContentSettings contentSignalSettings = ParentComponent.contentSettingsOf(parent);
        ContextFactory contentContext = ParentComponent.contextOf(parent);
        ValueProvider contentExecutor = ParentComponent.signalExecutorOf(parent);
        Settings contentSettingsValue = ParentComponent.settingsOf(parent);
        ContentSignalSource contentSignal = new ContentSignalSource(contentSignalSettings, contentContext, contentExecutor, topicsClient, signalHost, contentSettingsValue);
        // Forty addProvider calls and two addCollection calls follow, the collections being
        // executorGestureTask and localeSignalTask. Keep the builder arguments in step with them.
        ProviderSetBuilder signalTasksBuilder = ProviderSet.builder(40, 2);
        signalTasksBuilder.addProvider(adIdSignalTask);
        signalTasksBuilder.addProvider(tokenSignalTask);
        signalTasksBuilder.addProvider(requestSignalTask);
        signalTasksBuilder.addProvider(hostSignalTask);
        signalTasksBuilder.addProvider(displaySignalTask);
        signalTasksBuilder.addProvider(audioSignalTask);
        signalTasksBuilder.addProvider(eventSignalTask);
        signalTasksBuilder.addProvider(adIdValueTask);
        signalTasksBuilder.addProvider(screenSignalTask);
        signalTasksBuilder.addProvider(appSetIdTask);
        signalTasksBuilder.addProvider(executorGatewayTask);
        signalTasksBuilder.addProvider(networkSignalTask);
        signalTasksBuilder.addProvider(executorDataTask);
        signalTasksBuilder.addProvider(storageSignalTask);
        signalTasksBuilder.addProvider(packageSignalTask);
        signalTasksBuilder.addProvider(batterySignalTask);
        signalTasksBuilder.addProvider(optionsSignalTask);
        signalTasksBuilder.addProvider(deviceSignalTask);
        signalTasksBuilder.addCollection(executorGestureTask);
        signalTasksBuilder.addProvider(clockSignalTask);
        signalTasksBuilder.addProvider(hostModuleSignalTask);
        signalTasksBuilder.addProvider(inspectorSignalTask);
        signalTasksBuilder.addProvider(settingsSignalTask);
        signalTasksBuilder.addProvider(sdkSignalTask);
        signalTasksBuilder.addCollection(localeSignalTask);
        signalTasksBuilder.addProvider(locationSignalTask);
        signalTasksBuilder.addProvider(memorySignalTask);
        signalTasksBuilder.addProvider(appSignal);
        signalTasksBuilder.addProvider(versionedHostTask);
        signalTasksBuilder.addProvider(tokenSetTask);
        signalTasksBuilder.addProvider(hostKeyTask);
        signalTasksBuilder.addProvider(combinedListenerTask);
        signalTasksBuilder.addProvider(optionsCookieTask);
        signalTasksBuilder.addProvider(versionSignal);
        signalTasksBuilder.addProvider(jobTask);
        // The parent's shared signal is added as is, without a local source or executor wrapper.
        signalTasksBuilder.addProvider(ParentComponent.sharedSignalOf(parent));
        signalTasksBuilder.addProvider(consentSignal);
        signalTasksBuilder.addProvider(timeStateTask);
        signalTasksBuilder.addProvider(appSetSignal);
        signalTasksBuilder.addProvider(packageInfoTask);
        signalTasksBuilder.addProvider(contextDataTask);
        signalTasksBuilder.addProvider(contentSignal);
        ProviderSet signalTasks = signalTasksBuilder.build();
        ContextFactory collectorContext = ParentComponent.contextOf(parent);
        ValueProvider signalsValue = signals;
        ValueProvider collectorVersion = ParentComponent.gmsVersionOf(parent);
        // Gathers all forty-two signal tasks with the signals provider and the GMS version. The
        // collector is consumed only by RequestBuilderFactory.
        SignalCollector signalCollector = new SignalCollector(collectorContext, signalTasks, signalsValue, collectorVersion);
        ValueProvider managerExecutor = ParentComponent.backgroundExecutorOf(parent);
        ValueProvider managerTimer = ParentComponent.timerOf(parent);
        HostModuleProvider managerHost = hostModuleProvider;
        ValueProvider managerState = hostState;
        // The manager runs on the background executor with the parent timer, host provider and
        // host state. Its cookie provider becomes the single collection of managerSet.
        managerProvider = CachingProvider.of(new ManagerFactory(managerExecutor, managerTimer, managerHost, managerState, 0));
        managerCookieProvider = CachingProvider.of(new CookieFactory(managerProvider, 3));
        ProviderSetBuilder managerSetBuilder = ProviderSet.builder(0, 1);
        managerSetBuilder.addCollection(managerCookieProvider);
        ProviderSet managerSet = managerSetBuilder.build();
        managerSetProvider = CachingProvider.of(new SetWrapperFactory(7, managerSet));
        Settings builderSettings = ParentComponent.settingsOf(parent);
        EventHandler events = eventHandler;
        ContentSettings builderContent = ParentComponent.contentSettingsOf(parent);
        ValueProvider builderTime = timeProvider;
        HostModuleProvider builderHost = hostModuleProvider;
        // Takes eleven inputs, including compositeSource, hostListener, the signal collector and
        // managerSetProvider. The same requestBuilder is used by RequestTaskFactory and by the
        // request controller.
        RequestBuilderFactory requestBuilder = new RequestBuilderFactory(compositeSource, builderSettings, hostListener, events, listeners, source, builderContent, builderTime, signalCollector, builderHost, managerSetProvider);
        ContextFactory taskContext = ParentComponent.contextOf(parent);
        ValueProvider ads = adsProvider;
        ConfigLoader configLoaderValue = configLoader;
        ContentSettings taskContent = ParentComponent.contentSettingsOf(parent);
        // The request task wraps the request builder with the ads provider and config loader from
        // initHost. Its provider feeds topicsApiProvider here and requestTaskValueProvider at the
        // end of the constructor.
        RequestTaskFactory requestTask = new RequestTaskFactory(taskContext, requestBuilder, ads, configLoaderValue, taskContent);
        ContentSettings requestTaskContent = ParentComponent.contentSettingsOf(parent);
        requestTaskProvider = CachingProvider.of(new ExecutorFactory(requestTask, requestTaskContent, 4));
        topicsApiProvider = CachingProvider.of(new TopicsApiFactory(requestTaskProvider, 9, null));
        // Five providers and two collections follow, matching the arguments. They are
        // versionGateway, gestures, gateway, loaderData and topicsApiProvider, plus topicsCookie
        // and appModuleFactory as collections.
        ProviderSetBuilder rendererSetBuilder = ProviderSet.builder(5, 2);
        rendererSetBuilder.addProvider(versionGateway);
        rendererSetBuilder.addProvider(gestures);
        rendererSetBuilder.addProvider(gateway);
        rendererSetBuilder.addCollection(topicsCookie);
        rendererSetBuilder.addCollection(appModuleFactory);
        rendererSetBuilder.addProvider(loaderData);
        rendererSetBuilder.addProvider(topicsApiProvider);
        ProviderSet rendererSet = rendererSetBuilder.build();
        // The same factory class as hostStateSource, built here from the AppModule and the
        // renderer set. getRenderer returns the value of this provider.
        adRendererProvider = CachingProvider.of(new HostStateFactory(adsConfig, rendererSet, 1));
        // One hostRequest instance is shared by the renderer selector and the recursive renderer.
        HostRequestFactory hostRequest = new HostRequestFactory(timeSource);
        lifecycleDefaultProvider = CachingProvider.of(z_2.h0);
        Settings selectorSettings = ParentComponent.settingsOf(parent);
        ValueProvider selectorLifecycle = ParentComponent.lifecycleOf(parent);
        ValueProvider selectorExecutor = ParentComponent.backgroundExecutorOf(parent);
        ValueProvider selectorScheduler = ParentComponent.scheduledExecutorOf(parent);
        // The selector combines the bids, settings, resolved resolver, lifecycle, host context,
        // host request and the lifecycle default, with background and scheduled executors. Both
        // the chooser and the pipeline read it.
        rendererSelectorProvider = CachingProvider.of(new RendererSelectorFactory(bids, selectorSettings, resolved, selectorLifecycle, hostContext, hostRequest, lifecycleDefaultProvider, selectorExecutor, selectorScheduler));
        // Hands this component to the renderer and adapter factories while the constructor is
        // still running. The fields assigned after this point are set only once the constructor
        // returns.
        InstanceProvider self = InstanceProvider.of(this);
        ValueProvider webViewFactory = ParentComponent.webViewFactoryOf(parent);
        ThirdPartyAdapterFactory thirdPartyAdapter = new ThirdPartyAdapterFactory(hostContext, webViewFactory, self, 1);
        ValueProvider thirdPartyRenderers = ParentComponent.rendererFactoryOf(parent);
        ValueProvider adapters = ParentComponent.adapterRegistryOf(parent);
        // The third-party and RTB tasks share compositeSource and the parent renderer factory.
        // They differ in adapter registry (adapterRegistryOf versus rtbAdapterRegistryOf) and in
        // the adapter factory passed last.
        RendererTaskFactory thirdPartyTask = new RendererTaskFactory(compositeSource, thirdPartyRenderers, adapters, thirdPartyAdapter);
        ValueProvider rtbWebViewFactory = ParentComponent.webViewFactoryOf(parent);
        LoaderFactory rtbLoader = new LoaderFactory(hostContext, rtbWebViewFactory, self, 1);
        ValueProvider rtbRenderers = ParentComponent.rendererFactoryOf(parent);
        ValueProvider rtbAdapters = ParentComponent.rtbAdapterRegistryOf(parent);
        ValueProvider requestTasks = requestTaskProvider;
        RendererTaskFactory rtbTask = new RendererTaskFactory(compositeSource, rtbRenderers, rtbAdapters, rtbLoader);
        HostModuleProvider rendererHost = hostModuleProvider;
        // Joins both renderer tasks under the shared host provider. It is registered below as
        // ThirdPartyRenderer.
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(thirdPartyTask, rtbTask, rendererHost, 1);
        RtbAdapterFactory rtbAdapter = new RtbAdapterFactory(hostContext, self);
        ValueProvider rtbRequests = ParentComponent.requestStoreOf(parent);
        // Reads requestStoreProvider through the requestStores alias, plus the parent's raw
        // request store.
        RtbConfigFactory rtbConfig = new RtbConfigFactory(requestStores, rtbRequests);
        ValueProvider rtbRendererFactories = ParentComponent.rendererFactoryOf(parent);
        RtbRendererFactory rtbRenderer = new RtbRendererFactory(compositeSource, rtbRendererFactories, rtbAdapter, rtbConfig);
        ContextFactory loaderContext = ParentComponent.contextOf(parent);
        ValueProvider loaderExecutor = ParentComponent.signalExecutorOf(parent);
        ValueProvider loaderSignals = signals;
        // Uses the signal executor and the signals provider. Its only consumer is the first-party
        // loader below.
        signalLoaderProvider = CachingProvider.of(new SignalLoaderFactory(loaderContext, loaderExecutor, loaderSignals, 1));
        OfflineStore offlineStore = ParentComponent.offlineStoreOf(parent);
        ValueFactory offlineValue = new ValueFactory(offlineStore, 2);
        ValueProvider firstPartyScheduler = ParentComponent.scheduledExecutorOf(parent);
        Settings firstPartySettings = ParentComponent.settingsOf(parent);
        ValueProvider firstPartyStore = storage;
        ValueProvider loaderFactory = ParentComponent.loaderFactoryOf(parent);
        ValueProvider sessionStore = ParentComponent.sessionStoreOf(parent);
        ValueProvider managers = managerProvider;
        ValueProvider adRenderers = adRendererProvider;
        // Assigned through this. so the first-party renderer can read it on the next lines. It
        // combines the signal loader, storage, offline store, loader factory and session store.
        this.firstPartyLoaderProvider = CachingProvider.of(new FirstPartyLoaderFactory(hostContext, firstPartyScheduler, signalLoaderProvider, firstPartySettings, firstPartyStore, offlineValue, loaderFactory, sessionStore));
        Settings rendererSettings = ParentComponent.settingsOf(parent);
        ValueProvider firstPartyWebViews = ParentComponent.webViewFactoryOf(parent);
        ValueProvider firstPartyLoaders = ParentComponent.loaderFactoryOf(parent);
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(hostContext, rendererSettings, rendererHost, firstPartyWebViews, self, this.firstPartyLoaderProvider, firstPartyLoaders);
        HostRecursionFactory hostRecursion = new HostRecursionFactory(timeSource);
        AppModuleRecursionFactory appRecursion = new AppModuleRecursionFactory(adsConfig);
        InstanceProvider recursionContext = ParentComponent.appContextOf(parent);
        // Builds the recursive renderer from the host and app module recursion factories, the
        // shared hostRequest, the bids and host state.
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(recursionContext, hostRecursion, appRecursion, hostRequest, bids, hostStates);
        // Four renderer factories follow, each added with putFactory under its own name, matching
        // the builder argument.
        ProviderMapBuilder renderersBuilder = ProviderMap.builder(4);
        renderersBuilder.putFactory("ThirdPartyRenderer", thirdPartyRenderer);
        renderersBuilder.putFactory("RtbRendererRewarded", rtbRenderer);
        renderersBuilder.putFactory("FirstPartyRenderer", firstPartyRenderer);
        renderersBuilder.putFactory("RecursiveRenderer", recursiveRenderer);
        ProviderMap renderers = renderersBuilder.build();
        // The renderer map provider is shared by the renderer chooser and the pipeline, so both
        // see the same four entries.
        rendererMapProvider = CachingProvider.of(new ConsentConfigFactory(2, renderers));
        ValueProvider chooserExecutor = ParentComponent.signalExecutorOf(parent);
        RendererChooserFactory rendererChooser = new RendererChooserFactory(chooserExecutor, rendererMapProvider, bids, rendererSelectorProvider);
        ContextFactory pipelineContext = ParentComponent.contextOf(parent);
        ValueProvider pipelineExecutor = ParentComponent.uiExecutorOf(parent);
        ValueProvider pipelineSignalExecutor = ParentComponent.signalExecutorOf(parent);
        ValueProvider pipelineSignals = signals;
        ValueProvider pipelineConfig = configProvider;
        // The pipeline gets the renderer chooser and also the map and selector it was built from,
        // along with the UI and signal executors, the host state, the signals and the config.
        AdRequestPipelineFactory pipeline = new AdRequestPipelineFactory(pipelineContext, compositeSource, bids, adRenderers, rendererSelectorProvider, pipelineExecutor, rendererMapProvider, pipelineSignalExecutor, hostStates, pipelineSignals, rendererChooser, pipelineConfig);
        // resolverSetting and topicsApiStoreProvider are the two providers in the monitor set,
        // matching builder(2, 0). The resulting monitorProvider reaches the request controller as
        // monitors.
        SettingFactory resolverSetting = new SettingFactory(asyncResolver, 3, 0);
        topicsApiStoreProvider = CachingProvider.of(new TopicsApiFactory(linkedStore, 6, null));
        ProviderSetBuilder monitorSetBuilder = ProviderSet.builder(2, 0);
        monitorSetBuilder.addProvider(resolverSetting);
        monitorSetBuilder.addProvider(topicsApiStoreProvider);
        ProviderSet monitorSet = monitorSetBuilder.build();
        this.monitorProvider = CachingProvider.of(new MonitorFactory(5, monitorSet));
        // Built from a literal null and passed to RequestControllerFactory.
        InstanceProvider noInstance = InstanceProvider.ofNullable(null);
        ContextFactory networkContextValue = ParentComponent.contextOf(parent);
        NetworkContextFactory networkContextFactory = new NetworkContextFactory(networkContextValue);
        Downloader downloader = ParentComponent.downloaderOf(parent);
        // One download factory is shared by fetch and by the preload download below.
        DownloadFactory download = new DownloadFactory(downloader);
        ContextFactory fetchContext = ParentComponent.contextOf(parent);
        HttpClient httpClient = ParentComponent.httpClientOf(parent);
        ValueProvider cacheDir = ParentComponent.cacheDirOf(parent);
        ValueProvider fetchExecutor = ParentComponent.networkExecutorOf(parent);
        FetchFactory fetch = new FetchFactory(fetchContext, httpClient, download, cacheDir, fetchExecutor);
        ValueProvider biddingExecutor = ParentComponent.networkExecutorOf(parent);
        ContextFactory biddingContext = ParentComponent.contextOf(parent);
        Settings biddingSettings = ParentComponent.settingsOf(parent);
        // Bidding runs fetches on the parent's network executor.
        BiddingFactory bidding = new BiddingFactory(networkContextFactory, fetch, biddingExecutor, biddingContext, biddingSettings);
        WebViewClientFactory webViewClient = new WebViewClientFactory(hostContext);
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(webViewClient, fetch);
        ContextFactory adapterContext = ParentComponent.contextOf(parent);
        HostModuleProvider adapterHost = hostModuleProvider;
        ValueProvider adapterExecutor = ParentComponent.signalExecutorOf(parent);
        ValueProvider adapterAds = adsProvider;
        ValueProvider adapterSignals = signals;
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(adapterContext, adapterHost, networkRequest, adapterExecutor, adapterAds, adapterSignals);
        // A lazy map with a single entry named Network, holding the network adapter.
        LazyProviderMapBuilder adaptersBuilder = LazyProviderMap.builder();
        adaptersBuilder.put("Network", networkAdapter);
        LazyProviderMap networkAdapters = adaptersBuilder.build();
        GatewayFactory resolverGateway = new GatewayFactory(asyncResolver, 1);
        inspectorDataProvider = CachingProvider.of(new InspectorDataFactory(linkedStore, 8, null));
        ContextFactory monitorContext = ParentComponent.contextOf(parent);
        HostModuleProvider monitorHost = hostModuleProvider;
        Settings monitorSettings = ParentComponent.settingsOf(parent);
        ContentSettings monitorContent = ParentComponent.contentSettingsOf(parent);
        ValueProvider monitorUserAgent = ParentComponent.userAgentOf(parent);
        ValueProvider monitorExecutor = ParentComponent.networkExecutorOf(parent);
        this.eventMonitorProvider = CachingProvider.of(new EventMonitorFactory(monitorContext, monitorHost, monitorSettings, monitorContent, monitorUserAgent, monitorExecutor));
        eventGatewayProvider = CachingProvider.of(new GatewayFactory(this.eventMonitorProvider, 3));
        ValueProvider adFormats = ParentComponent.adFormatsOf(parent);
        adFormatsProvider = CachingProvider.of(new SetWrapperFactory(adFormats, 6));
        consentConfigProvider = CachingProvider.of(new ConsentConfigFactory(requests));
        ValueProvider topicsHolderValue = topicsHolder;
        TopicsApiFactory topicsHolderTask = new TopicsApiFactory(topicsHolderValue);
        OptionFactory adsConfigOption = new OptionFactory(13, adsConfig);
        ValueFactory loaderValue = new ValueFactory(loaders, 9, 0);
        ContextFactory networkMonitorContext = ParentComponent.contextOf(parent);
        ValueProvider networkMonitorState = ParentComponent.networkStateOf(parent);
        NetworkMonitorFactory networkMonitor = new NetworkMonitorFactory(networkMonitorContext, networkMonitorState);
        ValueProvider monitors = this.monitorProvider;
        networkMonitorProvider = CachingProvider.of(new SettingFactory(networkMonitor, 12, null));
        // Seven providers and two collections follow, matching the arguments. The collections are
        // topicsHolderTask and adsConfigOption.
        ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(7, 2);
        listenerSetBuilder.addProvider(resolverGateway);
        listenerSetBuilder.addProvider(inspectorDataProvider);
        listenerSetBuilder.addProvider(eventGatewayProvider);
        listenerSetBuilder.addProvider(adFormatsProvider);
        listenerSetBuilder.addProvider(consentConfigProvider);
        listenerSetBuilder.addCollection(topicsHolderTask);
        listenerSetBuilder.addCollection(adsConfigOption);
        listenerSetBuilder.addProvider(loaderValue);
        listenerSetBuilder.addProvider(networkMonitorProvider);
        ProviderSet listenerSet = listenerSetBuilder.build();
        // One listener-set factory is shared by the adapter selector and the preload request.
        ListenerSetFactory listenerSetFactory = new ListenerSetFactory(listenerSet);
        AdapterSelectorFactory adapterSelector = new AdapterSelectorFactory(networkAdapters, listenerSetFactory);
        ContextFactory cacheContext = ParentComponent.contextOf(parent);
        ValueProvider cacheExecutor = ParentComponent.signalExecutorOf(parent);
        CacheSourceFactory cacheSourceFactory = new CacheSourceFactory(cacheContext, cacheExecutor);
        CacheFactory cache = new CacheFactory(cacheSourceFactory);
        // Combines the cache factory with the composite source. It is passed to the request
        // controller as cachedRequest.
        CachedRequestFactory cachedRequest = new CachedRequestFactory(cache, compositeSource);
        ContextFactory preloadContext = ParentComponent.contextOf(parent);
        ValueProvider preloadExecutor = ParentComponent.signalExecutorOf(parent);
        PreloadSourceFactory preloadSource = new PreloadSourceFactory(preloadContext, preloadExecutor);
        ContextFactory rewriteContext = ParentComponent.contextOf(parent);
        CookieManager cookieManager = ParentComponent.cookieManagerOf(parent);
        UrlRewriter urlRewriter = ParentComponent.urlRewriterOf(parent);
        CombinedFactory preloadDownload = new CombinedFactory(rewriteContext, cookieManager, urlRewriter, download);
        // Preloading pairs a preload source with a download that also uses the parent's cookie
        // manager and URL rewriter.
        PreloadFactory preload = new PreloadFactory(preloadSource, preloadDownload);
        HostModuleProvider preloadHost = hostModuleProvider;
        Settings preloadSettings = ParentComponent.settingsOf(parent);
        ValueProvider preloadNetworkExecutor = ParentComponent.networkExecutorOf(parent);
        ValueProvider preloadSignals = signals;
        ContextFactory preloadRequestContext = ParentComponent.contextOf(parent);
        PreloadRequestFactory preloadRequest = new PreloadRequestFactory(listenerSetFactory, preload, compositeSource, preloadHost, preloadSettings, preloadNetworkExecutor, preloadSignals, preloadRequestContext);
        TopicsHandler handler = topicsHandler;
        // Takes thirteen inputs, and every one is assigned above, so the compiler accepts each
        // read. getRequestController returns this provider's value.
        this.requestControllerProvider = CachingProvider.of(new RequestControllerFactory(handler, preloadHost, compositeSource, messageHandlers, pipeline, monitors, noInstance, bidding, requestBuilder, adapterSelector, hostStates, cachedRequest, preloadRequest));
        ValueProvider holderValue = topicsHolder;
        // The closing block builds small factories from values already prepared. None of the
        // providers above read these fields, so their order here does not affect the graph built
        // above.
        gestureFactory = new GestureFactory(holderValue);
        flagFactory = new FlagFactory(2, 0);
        resolverTopicsFactory = new TopicsFactory(asyncResolver, 2, 0);
        topicsOptionFactory = new OptionFactory(holderValue);
        adsConfigTopicsFactory = new TopicsFactory(10, adsConfig);
        // cameraExecutorProvider must exist before the next line, which wraps it in a gesture
        // factory.
        cameraExecutorProvider = CachingProvider.of(CameraExecutors.instance);
        cameraGestureFactory = new GestureFactory(cameraExecutorProvider, 6);
        hostTimeFactory = new HostTimeFactory(timeSource);
        resolverSetFactory = new SetWrapperFactory(asyncResolver, 4);
        // This provider and storeCookieProvider both wrap the linkedStore local that
        // linkedStoreProvider was assigned to.
        storeTokenProvider = CachingProvider.of(new TokenFactory(linkedStore, 6, null));
        topicsMonitorFactory = new MonitorFactory(holderValue);
        adsConfigMonitorFactory = new MonitorFactory(11, adsConfig);
        noticeFactory = new NoticeFactory(1, adsConfig);
        resolverMonitorFactory = new MonitorFactory(asyncResolver, 2);
        storeCookieProvider = CachingProvider.of(new CookieFactory(linkedStore, 6, null));
        topicsDataFactory = new InspectorDataFactory(holderValue);
        bannerFactory = new BannerFactory(0, adsConfig);
        stateFactory = new StateFactory(4, 0);
        adFactory = new AdFactory(2, 0);
        adsConfigFactory = new AdsConfigFactory(adsConfig, 1);
        resolverConsentProvider = CachingProvider.of(new ConsentConfigFactory(asyncResolver, 3));
        // Reads managerProvider through the managers local captured before the renderer section.
        managerOptionProvider = CachingProvider.of(new OptionFactory(5, managers));
        storeValueProvider = CachingProvider.of(new ValueFactory(linkedStore, 7, 0));
        requestSettingProvider = CachingProvider.of(new SettingFactory(requests, 9, null));
        topicsTokenFactory = new TokenFactory(holderValue);
        adsConfigSetFactory = new SetWrapperFactory(11, adsConfig);
        sharedFactory = new SharedFactory(2, 0);
        // Reads requestTaskProvider through the requestTasks local.
        requestTaskValueProvider = CachingProvider.of(new ValueFactory(requestTasks, 10, 0));
        topicsValueFactory = new ValueFactory(holderValue);
        displayFactory = new DisplayFactory(0, adsConfig);
        // Zero providers and two collections, topicsValueFactory and displayFactory, so both must
        // be built first.
        ProviderSetBuilder displaySetBuilder = ProviderSet.builder(0, 2);
        displaySetBuilder.addCollection(topicsValueFactory);
        displaySetBuilder.addCollection(displayFactory);
        ProviderSet displaySet = displaySetBuilder.build();
        displaySetProvider = CachingProvider.of(new ListenerSetWrapper(displaySet, 6, 0));
        adsConfigDefaultFactory = new AdsConfigFactory(adsConfig, 0);
        gestureMonitorFactory = new GestureMonitorFactory();
        handlerFactory = new HandlerFactory(1, adsConfig);
        gatewayFactory = new GatewayFactory(12, adsConfig);
        // A set with gatewayFactory as its single collection, wrapped into gatewaySetProvider.
        ProviderSetBuilder gatewaySetBuilder = ProviderSet.builder(0, 1);
        gatewaySetBuilder.addCollection(gatewayFactory);
        ProviderSet gatewaySet = gatewaySetBuilder.build();
        gatewaySetProvider = CachingProvider.of(new ValueFactory(gatewaySet, 3));
        resultFactory = new ResultFactory(3, 0);
        secondaryStateFactory = new StateFactory(3, 0);
    }

    @Override
    public final AppInfo getAppInfo() {
        // The cast runs before the null check; in Java a null passes any cast, so a missing
        // appInfo reaches CommonChecks.requireNonNull rather than failing here.
        AppInfo appInfo = (AppInfo) hostModule.appInfo;
        CommonChecks.requireNonNull(appInfo);
        return appInfo;
    }

    @Override
    public final RendererComponent createRenderer(RequestDelegate requestDelegate
            , RendererModule rendererModule) {
        // Each call builds a new RendererComponent, passing the parent, this component through the
        // component field, and the caller's delegate and module.
        return new RendererComponent(parentComponent, component,
                requestDelegate, rendererModule);
    }

    @Override
    public final Renderer getRenderer() {
        // Calls get() on the provider each time. The cast throws ClassCastException if the value
        // is not a Renderer.
        return (Renderer) this.adRendererProvider.get();
    }

    @Override
    public final AppConfig getAppConfig() {
        // A direct field read on the stored AppModule, with no null check, unlike getAppInfo.
        return appModule.appConfig;
    }

    @Override
    public final Signals getSignals() {
        // Reads the signals provider that initHost built from the parent's signals source.
        return (Signals) this.signals.get();
    }

    @Override
    public final RequestController getRequestController() {
        // The request controller provider is the last final provider the constructor builds.
        return (RequestController) this.requestControllerProvider.get();
    }

    // Creates the host-scoped providers the constructor builds on; runs before any other wiring.
    public final void initHost(HostModule host) {
        // Built first, because nearly every later step in this method takes provider or the
        // tokenProvider derived from it.
        HostModuleProvider provider = new HostModuleProvider(host);
        hostModuleProvider = provider;
        tokenProvider = new TokenFactory(provider, 5, 0);

        // Reads the field the constructor assigns before calling this method.
        ParentComponent parent = this.parentComponent;
        ValueProvider signalsSource = parent.signalsSource;
        signals = CachingProvider.of(new ValueFactory(signalsSource, 13));
        // The chained assignment stores hostState and keeps a local copy for the config factory on
        // the next lines.
        ValueProvider state = hostState = CachingProvider.of(new OptionFactory(12, provider));
        ContextFactory contextFactory = parent.contextFactory;
        ValueProvider requestQueue = parent.requestQueue;
        VersionInfo versionInfo = parent.versionInfo;
        TokenFactory tokens = this.tokenProvider;
        ValueProvider configStore = parent.configStore;
        // Needs state and tokens, so it follows both. The chained assignment sets configProvider,
        // which the bundle factory reads later through this.configProvider.
        ValueProvider config = configProvider = CachingProvider.of(new ConfigFactory(contextFactory, requestQueue, versionInfo, provider, state, tokens, configStore));
        InstanceProvider clockInstance = parent.clockInstance;
        ContextFactory handlerContext = parent.contextFactory;
        Settings settings = parent.settingsFactory;
        ValueProvider signalsValue = this.signals;
        // Takes signals and config, so it comes after both are built.
        topicsHandler = new TopicsHandler(clockInstance, handlerContext, settings, provider, tokens, signalsValue, config);
        this.eventHandler = new EventHandler(handlerContext);
        this.loggingFactory = new LoggingFactory(provider);
        // timeProvider must be set before the store factory, which receives it as time.
        ValueProvider time = timeProvider = CachingProvider.of(Clocks.instance);
        ContextFactory storageContext = parent.contextFactory;
        EventHandler events = this.eventHandler;
        Settings storageSettings = parent.settingsFactory;
        LoggingFactory logging = this.loggingFactory;
        // Built after eventHandler, loggingFactory and timeProvider, all three of which it takes.
        this.storage = CachingProvider.of(new StoreFactory(storageContext, events, storageSettings, logging, time));

        loggerProvider = CachingProvider.of(Logger.instance);
        rendererProvider = CachingProvider.of(RendererDefaults.instance);

        int mapSizeHint = ProviderMap.sizeHint;
        // Maps SignalType.SIGNALS to loggerProvider and SignalType.RENDERER to rendererProvider.
        // Two entries, matching the builder argument.
        ProviderMapBuilder typedStoresBuilder = new ProviderMapBuilder(2);
        typedStoresBuilder.put(SignalType.SIGNALS, loggerProvider);
        typedStoresBuilder.put(SignalType.RENDERER, rendererProvider);
        ProviderMap typedStores = typedStoresBuilder.build();
        ValueProvider storageValue = this.storage;
        TypedStoreFactory typedStore = new TypedStoreFactory(storageValue, typedStores);
        // The typed store, over storage and the typed map, is what signalsProvider wraps.
        signalsProvider = CachingProvider.of(new SetWrapperFactory(typedStore, 10));
        int setSizeHint = ProviderSet.sizeHint;
        // This set is built directly with a two-entry list and an empty collection list, rather
        // than through a builder.
        List bundleEntries = new ArrayList<>(2);
        List bundleCollections = Collections.emptyList();
        bundleEntries.add(CommonChecks.baseProvider);
        bundleEntries.add(SettingDefaults.bundleEntry);
        ProviderSet bundleSet = new ProviderSet(bundleEntries, bundleCollections);
        ValueProvider configValue = this.configProvider;
        ValueProvider bundleSource = parent.bundleSource;
        // Depends on configProvider from above. topicsProvider is then derived from the bundle on
        // the next line.
        ValueProvider bundle = bundleProvider = CachingProvider.of(new BundleFactory(configValue, bundleSet, bundleSource, 2));
        topicsProvider = CachingProvider.of(new OptionFactory(bundle, 10));
        ValueProvider topicsSource = parent.topicsSource;
        InstanceProvider topicsClock = parent.clockInstance;
        // Also stored in topicsHolder, which topicsFactory and many constructor factories read.
        ValueProvider holder = topicsHolder = CachingProvider.of(new ExecutorFactory(topicsSource, topicsClock, 3));
        topicsFactory = new TopicsFactory(holder);
        ValueProvider ads = adsProvider = CachingProvider.of(AdSourceDefaults.instance);
        ContextFactory readerContext = parent.contextFactory;
        ConfigReaderFactory reader = new ConfigReaderFactory(readerContext);
        ValueProvider configSource = parent.configSource;
        // The loader reads the parent config source through a reader over the parent context. It
        // feeds the config cache and is later read by RequestTaskFactory.
        ConfigLoader loader = configLoader = new ConfigLoader(reader, configSource);
        ContentSettings contentSettings = parent.contentSettings;
        ConfigCacheFactory configCache = new ConfigCacheFactory(loader, contentSettings);
        // Built last, because it needs both ads and the config cache. The constructor reads it as
        // soon as this method returns.
        this.appInfoCache = new AppInfoCache(ads, configCache);
    }
}
