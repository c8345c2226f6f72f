/*
 * Wires the object graph for one renderer-level component and hands out parts of it through the
 * overridden getters and create methods. Construction has three phases that must stay in order.
 * First, initCoreServices fills the core fields. Next, the constructor body builds signals,
 * renderers, network and response handling on top of them. Last, initRenderers fills the remaining
 * mutable fields from bindings the body has just created. Device and app signals go into one set
 * and through an aggregator into the request builder, which feeds both the signals provider and
 * the ad manager. Renderer maps, the network dispatcher, the response pipeline and the JavaScript
 * method registry all meet in AdManagerFactory, which getAdManager reads.
 */
package ads.core;

import bindings.BindingSetBuilder;
import contexts.ContextDefaults;
import defaults.StaticBindings;
import factories.PairFactory;
import factories.SetBackedFactory;
import factories.TripleFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import logging.Logger;
import modules.ModuleDefaults;
import tasks.TaskFactory;
import threads.ThreadDefaults;
import timing.TimeDefaults;

/**
 * Keeps the whole graph in public fields. Banner and native renderer components created here
 * receive this instance and the shared builder, so they reach the same bindings rather than
 * building their own.
 */
public final class RendererComponent2 extends RendererComponentBase
{
	/**
	 * Fields down to mediaHolder are not final because they are assigned inside initCoreServices
	 * and initRenderers, and Java only lets the constructor itself assign final fields. coreConfig
	 * through listenerSet are set by initCoreServices. webViewLoader through linkResolver and
	 * jsonAdapter through mediaHolder are set by initRenderers.
	 */
	public PingFactory webViewLoader;
	public PingFactory pingSender;
	public ClickTrackerFactory clickTracker;
	public ImpressionTrackerFactory impressionTracker;
	public BannerRendererFactory bannerRenderer;
	public UrlResolverFactory urlResolver;
	public Binding adLoadConfig;
	public Binding overlayProvider;
	public Binding settingsProvider;
	public Binding viewabilityChecker;
	public ConsentFactory consentManager;
	public TimerFactory timerScheduler;
	public MediationFactory mediationAdapter;
	public Binding bidRequestHandler;
	public TaskFactory rtbBidder;
	public RendererRegistryFactory rendererRegistry;
	public Binding interstitialRenderer;
	/**
	 * Despite its name this holds a UrlResolverFactory built from rendererSetup, the same type as
	 * urlResolver but constructed with 0 instead of 1.
	 */
	public UrlResolverFactory logger;
	public DebugSenderFactory debugSender;
	public LinkResolverFactory linkResolver;
	/**
	 * Built from the CoreServices argument as the first step of initCoreServices. Most later
	 * factories take it, either directly or through the local alias config, so it has to exist
	 * before anything else is wired.
	 */
	public CoreConfig coreConfig;
	public Binding deviceInfo;
	public Binding sessionState;
	public Binding sessionMonitor;
	public NetworkClient networkClient;
	public Clock clock;
	public Binding contextProvider;
	public Binding storageProvider;
	public Binding flagReader;
	public Binding threadPool;
	public Binding nativeRenderer;
	public Binding mediaCache;
	public Binding adCache;
	public Binding viewState;
	public TokenFactory tokenProvider;
	public Binding timeSource;
	public RendererSettings rendererSettings;
	public Binding gatewayHandler;
	/**
	 * Two-list set built as the last step of initCoreServices from adCache, gatewayHandler,
	 * nativeRenderer and tokenProvider. The constructor reads it for ListenerDispatcherFactory
	 * right after initCoreServices returns.
	 */
	public BindingSet listenerSet;
	public JsonAdapterFactory jsonAdapter;
	public SdkHolderFactory sdkHolder;
	public TimerFactory feedbackHolder;
	public Binding mediaHolder;
	/**
	 * Field initializers run before the constructor body, so this self-reference is already set
	 * when createBannerRenderer and createNativeRenderer pass it to child components.
	 */
	public final RendererComponent2 component = this;
	/**
	 * The parent component. Most dependencies are read from its fields directly or through
	 * AdsComponent static accessors, and it is passed unchanged to every child renderer component.
	 */
	public final AdsComponent builder;
	/**
	 * Stored as given and also wrapped twice: once in appContextBinding, for the context listener
	 * set and the renderer map, and once in AdContextSource, for the recursive renderer and the
	 * router.
	 */
	public final AppContextModule appContext;
	public final Binding appContext2;
	public final Binding appContext3;
	public final Binding appContext5;
	public final Binding appContext6;
	public final Binding appContext7;
	public final Binding appContext8;
	public final Binding appContext9;
	public final Binding queueService;
	public final Binding appContext13;
	public final Binding decoderService;
	public final Binding decoderStatus;
	public final Binding appContext16;
	public final Binding cookieStoreProvider;
	public final Binding cookieBridge;
	public final AppContextBinding appContextBinding;
	public final Binding measurementSource;
	public final Binding adStateService;
	public final Binding loaderQueue;
	public final Binding requestTracker;
	public final Binding measureProvider;
	public final Binding measureSignal;
	public final Binding measureSignalSet;
	public final Binding loaderHolder;
	public final Binding loaderSignal;
	public final Binding signalsBinder;
	public final Binding lifecycleState;
	public final Binding rendererSelector;
	public final Binding firstPartyConfig;
	public final Binding firstPartyLoader;
	public final Binding firstPartyCache;
	public final Binding firstPartyRequester;
	public final Binding firstPartyFlags;
	public final Binding firstPartyResolver;
	public final Binding rendererRouter;
	public final Binding rendererMap;
	public final Binding queueListener;
	public final Binding measureListeners;
	public final Binding queueMonitor;
	public final Binding networkWatcher;
	public final Binding networkListener;
	public final Binding eventListener;
	public final Binding decoderListener;
	public final Binding transportListener;
	public final Binding adManagerProvider;
	public final ViewHolderFactory viewHolder;
	public final MraidHelperFactory mraidHelper;
	public final TokenFactory tokenHolder;
	public final StateHolderFactory stateHolder;
	public final TokenFactory urlHolder;
	public final FileHolderFactory fileHolder;
	public final PingFactory pingProvider;
	public final Binding queueStatusProvider;
	public final VastRendererFactory vastRenderer;
	public final MraidRendererFactory mraidRenderer;
	public final VideoHelperFactory videoHelper;
	public final EventFactory eventFactory;
	public final Binding appContext69;

	/**
	 * Builds everything in dependency order: each factory is created only after every binding it
	 * takes has been assigned. tokenSource and bannerFactory go through
	 * InstanceBinding.ofNullable, so either may be null here; the component itself goes through
	 * InstanceBinding.of because this is never null.
	 */
	public RendererComponent2(AdsComponent builder, RenderParams renderParams, AppContextModule appContext, RendererSetup rendererSetup, CoreServices coreServices, HandlerFactory handlerFactory, TokenSource tokenSource, BannerFactory bannerFactory)
	{
		this.builder = builder;
		this.appContext = appContext;

		// Must stay first. It assigns coreConfig, sessionState, sessionMonitor, storageProvider,
		// viewState, contextProvider, listenerSet and the other core fields that the following
		// lines read. Moved later, those reads would see null.
		initCoreServices(coreServices);

		// Reads the listenerSet that initCoreServices just built. appContext2 wraps the resulting
		// ConfigFactory and is reused by the cookie bridge, the request builder, both external
		// renderers, the response router and the ad manager, so all of them share one binding
		// object.
		ListenerDispatcherFactory listenerDispatcher = new ListenerDispatcherFactory(this.listenerSet);
		this.appContext2 = CachedBinding.of(new ConfigFactory(ModuleDefaults.defaultModule, builder.backgroundExecutor, listenerDispatcher, 6));

		// The two inspector handlers are keyed by the method names they are registered under. The
		// builder size 2 equals the two put calls that follow.
		StateHolderFactory npaSetter = new StateHolderFactory(3, builder.flagSource);
		JsonAdapterFactory serverDataSetter = new JsonAdapterFactory(builder.inspectorSettings, 1, 0);
		BindingMapBuilder inspectorMethods = BindingMap.builder(2);
		inspectorMethods.put("setAppMeasurementNPA", npaSetter);
		inspectorMethods.put("setInspectorServerData", serverDataSetter);
		BindingMap inspectorMethodMap = inspectorMethods.build();

		// Cookie-store binding built from coreServices and the context. The same object goes to
		// the cookie setter, cookie wrapper, cookie signals, ParamsSignal, RequestSignal, the
		// renderer adapters, the first-party factories and the network cookies, so all of them see
		// one store binding.
		this.appContext3 = CachedBinding.of(new CookieStoreFactory(coreServices, builder.context, 0));

		CookieSetterFactory cookieSetter = new CookieSetterFactory(this.appContext3, 1);
		RenderInBrowserFactory renderInBrowserSetter = new RenderInBrowserFactory(builder.browserSettings, 1);
		// Kept as a field and also registered directly as the contentUrlOptedOutSetting handler,
		// so the map entry and the field are the same binding object.
		this.appContext5 = CachedBinding.of(new RenderInBrowserFactory(builder.contentSettings, 0));
		StateHolderFactory verticalOptOutSetting = new StateHolderFactory(2, builder.contentSettings);
		MraidRendererFactory consentConfigSetter = new MraidRendererFactory(1, builder.context);
		Binding inspectorSettings = builder.inspectorSettings;
		ViewHolderFactory gestureSetter = new ViewHolderFactory(inspectorSettings, 0);
		ConsentFactory testModeSetter = new ConsentFactory(inspectorSettings, 0, 0);
		// As with appContext5, the field and the setPrivacyPreservingApiConsent entry in the
		// message map are the same binding.
		this.appContext6 = LazyBinding.of(StaticBindings.privacyApiConsent);
		// One TopicsApiClient serves both the invokeGetTopicsApiWithRecordObservation handler
		// below and the TopicsSignal in the signal set.
		TopicsApiClient topicsClient = new TopicsApiClient(builder.context);
		VideoHelperFactory topicsInvoker = new VideoHelperFactory(topicsClient, 0, 0);
		// Nine handlers, matching the builder size. Each string key is the method name its handler
		// is registered under, so renaming a key changes which name reaches that handler.
		BindingMapBuilder gmsgMethods = BindingMap.builder(9);
		gmsgMethods.put("setCookie", cookieSetter);
		gmsgMethods.put("setRenderInBrowser", renderInBrowserSetter);
		gmsgMethods.put("contentUrlOptedOutSetting", this.appContext5);
		gmsgMethods.put("contentVerticalOptedOutSetting", verticalOptOutSetting);
		gmsgMethods.put("setAppMeasurementConsentConfig", consentConfigSetter);
		gmsgMethods.put("setInspectorGesture", gestureSetter);
		gmsgMethods.put("setTestMode", testModeSetter);
		gmsgMethods.put("setPrivacyPreservingApiConsent", this.appContext6);
		gmsgMethods.put("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
		BindingMap gmsgMethodMap = gmsgMethods.build();

		// Combines the inspector map and the message map. AdManagerFactory receives this registry
		// as one of its arguments.
		JsMethodRegistry methodRegistry = new JsMethodRegistry(inspectorMethodMap, gmsgMethodMap);

		RequestInfoFactory requestInfo = new RequestInfoFactory(builder.requestIdSource, builder.clientInfo, builder.versionInfo);

		// Reads sessionState from initCoreServices. appContext8, the recursive renderer, the
		// banner request and the ad manager all reuse this binding.
		this.appContext7 = CachedBinding.of(new CoreServiceFactory(coreServices, this.sessionState, 0));
		// Request-handler binding built on handlerFactory, the UI-thread executor, requestInfo and
		// appContext7. It is shared by the renderer selector, recursive renderer, router, fallback
		// and banner request.
		this.appContext8 = CachedBinding.of(new RequestHandlerFactory(handlerFactory, builder.uiThreadExecutor, requestInfo, this.appContext7, builder.handlerConfig));

		this.appContext9 = CachedBinding.of(new PairFactory(builder.context, builder.platformInfo, 8));
		ListenerFactory platformListener = new ListenerFactory(this.appContext9, 11);
		// tokenSource may be null, hence ofNullable. The same binding also backs tokenSourceSignal
		// in the signal set.
		InstanceBinding tokenSourceBinding = InstanceBinding.ofNullable(tokenSource);
		// Reads storageProvider from initCoreServices. Its users are appContext13, queueListener,
		// queueMonitor and queueStatusProvider, and in initRenderers mediaHolder and
		// settingsProvider, so it must be assigned before initRenderers runs.
		this.queueService = CachedBinding.of(new TokenLoaderFactory(this.storageProvider, tokenSourceBinding, 4));
		this.appContext13 = CachedBinding.of(new ViewHolderFactory(this.queueService, 7, null));
		// Built on sessionMonitor and the time provider. It is read by decoderStatus and
		// decoderListener here, and later by viewabilityChecker in initRenderers.
		this.decoderService = CachedBinding.of(new DecoderFactory(this.sessionMonitor, builder.timeProvider, 2));
		this.decoderStatus = CachedBinding.of(new ListenerFactory(this.decoderService, 8, 0));
		CookieSetterFactory viewStateListeners = new CookieSetterFactory(this.viewState, 7, 0);
		SetupCallbackFactory setupCallbacks = new SetupCallbackFactory(2, rendererSetup);
		// Overlay binding built from inspectorSettings, coreConfig and sessionState. It is reused
		// by overlayListener, overlayTask and videoHelper.
		this.appContext16 = CachedBinding.of(new OverlayViewFactory(builder.inspectorSettings, this.coreConfig, this.sessionState, 0));

		JsonAdapterFactory overlayListener = new JsonAdapterFactory(this.appContext16, 11, null);
		// One wrapper around the cookie store is shared by cookieStoreProvider, cookieStoreTask
		// and requestBuilder.
		CookieWrapperFactory cookieWrapper = new CookieWrapperFactory(this.appContext3);
		this.cookieStoreProvider = CachedBinding.of(new ExecutorTaskFactory(this.appContext3, cookieWrapper, 3));
		this.cookieBridge = CachedBinding.of(new QueueSignalFactory(this.appContext2, this.appContext3, 3));
		SignalCollector signalCollector = new SignalCollector(builder.signalConfig, this.coreConfig, builder.context, builder.signalStore);
		DecoderFactory collectorSignal = new DecoderFactory(signalCollector, builder.backgroundExecutor, 3);
		this.appContextBinding = new AppContextBinding(appContext);
		ListenerFactory appContextListener = new ListenerFactory(6, this.appContextBinding);
		// In every set builder in this class, the first size equals the number of add calls that
		// follow and the second equals the number of addAll calls. Here that is one addAll for the
		// app context listener and one add for the log sink, so adding an entry normally changes
		// the matching number.
		BindingSetBuilder contextSetBuilder = BindingSet.builder(1, 1);
		contextSetBuilder.addAll(appContextListener);
		// A static sink shared by contextSet, LoggingSignal, RequestSignal and
		// RendererSourceFactory.
		LogSink logSink = Logger.sink;
		contextSetBuilder.add(logSink);
		BindingSet contextSet = contextSetBuilder.build();

		// Signal sources gathered into one set below
		ContextInstance context = builder.context;
		// Each signal pairs a source object with an executor binding and an integer for its
		// factory. Most take executor (builder.backgroundExecutor) or
		// AdsComponent.executorOf(builder), while screenSignals is given the context instead.
		// contextSet is also reused later by ParamsSignal and contextSetSignal.
		SetConsumerFactory contextConsumer = new SetConsumerFactory(context, contextSet);
		Binding executor = builder.backgroundExecutor;
		AsyncTaskFactory contextSignal = new AsyncTaskFactory(contextConsumer, executor, 3);
		DeviceSignalSource deviceSource = new DeviceSignalSource(builder.deviceProperties, builder.displayInfo, builder.deviceLocale);
		SignalTaskFactory deviceSignal = new SignalTaskFactory(deviceSource, executor, 5);
		CookieSignal cookieSource = new CookieSignal(this.appContext3);
		ConfigFactory cookieSignal = new ConfigFactory(cookieSource, executor, 4);
		ContextSignal contextSource = new ContextSignal(context);
		SignalLoaderFactory contextLoader = new SignalLoaderFactory(contextSource, executor, 3);
		AppSignal appSource = new AppSignal(context);
		AsyncTaskFactory appSignal = new AsyncTaskFactory(appSource, executor, 2);
		EnvironmentSignal environmentSource = new EnvironmentSignal(context, builder.packageInfo, builder.environment);
		AsyncSignalFactory environmentSignal = new AsyncSignalFactory(environmentSource, executor, 3);
		SignalLoaderFactory configLoader = new SignalLoaderFactory(builder.signalConfig, executor, 4);
		ResourceSignal resourceSource = new ResourceSignal(context);
		ConfigFactory resourceSignal = new ConfigFactory(resourceSource, executor, 5);
		TokenLoaderFactory measurementLoader = new TokenLoaderFactory(builder.measurementConfig, executor, 5);
		new MraidHelperFactory(6, 0);
		ListenerFactory executorSignal = new ListenerFactory(executor, 10);
		StorageSignal storageSource = new StorageSignal(builder.storage, context);
		ExecutorTaskFactory storageSignal = new ExecutorTaskFactory(storageSource, executor, 5);
		new MraidHelperFactory(5, 0);
		JsonAdapterFactory executorJson = new JsonAdapterFactory(executor, 15);
		BrowserSignal browserSource = new BrowserSignal(builder.browserSettings);
		PairFactory browserSignal = new PairFactory(browserSource, executor, 7);
		ConnectivitySignal connectivitySource = new ConnectivitySignal(builder.signalStore);
		QueueSignalFactory connectivitySignal = new QueueSignalFactory(connectivitySource, executor, 4);
		LocaleSignal localeSource = new LocaleSignal(context);
		SignalWrapperFactory localeSignal = new SignalWrapperFactory(localeSource, executor, 6);
		// bannerFactory may be null, hence ofNullable. BannerSignal receives the wrapped binding
		// rather than the raw argument.
		InstanceBinding bannerFactoryBinding = InstanceBinding.ofNullable(bannerFactory);
		BannerSignal bannerSource = new BannerSignal(bannerFactoryBinding);
		ExecutorTaskFactory bannerSignal = new ExecutorTaskFactory(bannerSource, builder.backgroundExecutor, 4);
		// Local alias for the coreConfig assigned in initCoreServices. It is used by the logging,
		// config, flag, package, platform, measurement and request signals below.
		CoreConfig config = this.coreConfig;
		LoggingSignal loggingSource = new LoggingSignal(builder.loggingConfig, config, logSink);
		SignalWrapperFactory loggingSignal = new SignalWrapperFactory(loggingSource, AdsComponent.executorOf(builder), 5);
		new MraidHelperFactory(4, 0);
		ViewHolderFactory executorHolder = new ViewHolderFactory(AdsComponent.executorOf(builder), 9, 0);
		AppSetSignal appSetSource = new AppSetSignal(AdsComponent.appSetOf(builder));
		QueueFactory appSetSignal = new QueueFactory(appSetSource, AdsComponent.executorOf(builder), 5);
		ConfigSignal configSource = new ConfigSignal(config);
		DecoderFactory configSignal = new DecoderFactory(configSource, AdsComponent.executorOf(builder), 4);
		FlagSignal flagSignalSource = new FlagSignal(config, AdsComponent.flagsOf(builder));
		DelayedSignalFactory flagSignal = new DelayedSignalFactory(flagSignalSource, AdsComponent.executorOf(builder), 2);
		PackageSignal packageSource = new PackageSignal(AdsComponent.contextOf(builder), config, AdsComponent.packageInfoOf(builder));
		TokenLoaderFactory packageSignal = new TokenLoaderFactory(packageSource, AdsComponent.executorOf(builder), 6);
		InstallSignal installSource = new InstallSignal(AdsComponent.packageInfoOf(builder));
		PairFactory installSignal = new PairFactory(installSource, AdsComponent.executorOf(builder), 6);
		ScreenSignal screenSource = new ScreenSignal(AdsComponent.contextOf(builder));
		DelayedSignalFactory screenSignals = new DelayedSignalFactory(screenSource, AdsComponent.contextOf(builder), 3);
		AudioSignal audioSource = new AudioSignal(AdsComponent.contextOf(builder), AdsComponent.audioOf(builder));
		SignalTaskFactory audioSignal = new SignalTaskFactory(audioSource, AdsComponent.executorOf(builder), 6);
		BatterySignal batterySource = new BatterySignal(AdsComponent.contextOf(builder));
		QueueFactory batterySignal = new QueueFactory(batterySource, AdsComponent.executorOf(builder), 4);
		// Combines config, the shared cookieStoreProvider and the content settings into one
		// signal. cookieStoreTask reuses the same provider together with cookieWrapper and
		// sessionMonitor.
		CompositeFactory cookieStoreSignal = new CompositeFactory(config, this.cookieStoreProvider, AdsComponent.contentSettingsOf(builder), 3);
		RenderParamsBinding renderParamsBinding = new RenderParamsBinding(renderParams);
		// The constructor's renderParams reach the signal set only through this signal, together
		// with the cookie store and contextSet.
		ParamsSignal paramsSignal = new ParamsSignal(renderParamsBinding, this.appContext3, contextSet);
		// measurementSource feeds adStateService. That ad-state binding is then shared by
		// MeasurementBinding, MeasurementSignal, adStateListener, adStateEvents, tokenHolder and
		// pingProvider, and by feedbackHolder and adLoadConfig in initRenderers.
		this.measurementSource = CachedBinding.of(new MeasurementFactory(AdsComponent.measurementOf(builder), AdsComponent.platformInfoOf(builder), config, 1));
		this.adStateService = CachedBinding.of(new AsyncSignalFactory(AdsComponent.measurementOf(builder), this.measurementSource, 1));
		// The same measurementBinding is passed to MeasurementSignal here and to rendererSelector
		// further down.
		MeasurementBinding measurementBinding = new MeasurementBinding(this.adStateService);
		MeasurementSignal measurementSignal = new MeasurementSignal(AdsComponent.contextOf(builder), measurementBinding, AdsComponent.measurementStoreOf(builder), this.adStateService, this.appContext9, config, this.sessionMonitor, AdsComponent.timingOf(builder), AdsComponent.reportingOf(builder));
		PairFactory measurementPair = new PairFactory(AdsComponent.measurementOf(builder), config, 5);
		MraidRendererFactory contextSetSignal = new MraidRendererFactory(7, contextSet);
		CoreServicesBinding coreServicesBinding = new CoreServicesBinding(coreServices);
		TaskFactory coreServicesSignal = new TaskFactory(coreServicesBinding, 11);
		CookieSignalFactory cookieStoreTask = new CookieSignalFactory(cookieWrapper, this.cookieStoreProvider, AdsComponent.contextOf(builder), this.sessionMonitor, 2);
		CookieSetterFactory tokenSourceSignal = new CookieSetterFactory(tokenSourceBinding, 8);
		PlatformSignal platformSignal = new PlatformSignal(config, AdsComponent.packageInfoOf(builder), AdsComponent.platformInfoOf(builder));
		this.loaderQueue = CachedBinding.of(new QueueFactory(AdsComponent.queueOf(builder), AdsComponent.contextOf(builder)));
		LoaderQueueFactory loaderQueueSignal = new LoaderQueueFactory(this.loaderQueue, AdsComponent.executorOf(builder), 2);
		// Shared by RequestSignal and RtbAdapterFactory, so request signals and the RTB renderer
		// use one tracker binding.
		this.requestTracker = CachedBinding.of(new ConsentFactory(AdsComponent.trackingOf(builder), 9, 0));
		RequestSignal requestSignal = new RequestSignal(AdsComponent.executorOf(builder), logSink, AdsComponent.requestConfigOf(builder), this.appContext3, config, this.requestTracker, AdsComponent.trackingOf(builder), AdsComponent.requestStoreOf(builder));
		QueueFactory contextProviderSignal = new QueueFactory(this.contextProvider, this.sessionState, 6);
		RendererSourceFactory rendererSourceSignal = new RendererSourceFactory(AdsComponent.executorOf(builder), logSink, this.appContext3, config, AdsComponent.appInstanceOf(builder));
		SessionSignal sessionSignal = new SessionSignal(AdsComponent.contextOf(builder), AdsComponent.sessionOf(builder), AdsComponent.executorOf(builder), 1);
		JsonAdapterFactory contextJson = new JsonAdapterFactory(AdsComponent.contextOf(builder), 13, 0);
		TopicsSignal topicsSignal = new TopicsSignal(AdsComponent.contentSettingsOf(builder), AdsComponent.contextOf(builder), AdsComponent.executorOf(builder), topicsClient, config, AdsComponent.packageInfoOf(builder));
		// 42 add calls and 2 addAll calls (executorHolder and screenSignals), matching the builder
		// sizes.
		BindingSetBuilder signalSetBuilder = BindingSet.builder(42, 2);
		signalSetBuilder.add(collectorSignal);
		signalSetBuilder.add(contextSignal);
		signalSetBuilder.add(deviceSignal);
		signalSetBuilder.add(cookieSignal);
		signalSetBuilder.add(contextLoader);
		signalSetBuilder.add(appSignal);
		signalSetBuilder.add(environmentSignal);
		signalSetBuilder.add(configLoader);
		signalSetBuilder.add(resourceSignal);
		signalSetBuilder.add(measurementLoader);
		signalSetBuilder.add(executorSignal);
		signalSetBuilder.add(storageSignal);
		signalSetBuilder.add(executorJson);
		signalSetBuilder.add(browserSignal);
		signalSetBuilder.add(connectivitySignal);
		signalSetBuilder.add(localeSignal);
		signalSetBuilder.add(bannerSignal);
		signalSetBuilder.add(loggingSignal);
		signalSetBuilder.addAll(executorHolder);
		signalSetBuilder.add(appSetSignal);
		signalSetBuilder.add(configSignal);
		signalSetBuilder.add(flagSignal);
		signalSetBuilder.add(packageSignal);
		signalSetBuilder.add(installSignal);
		signalSetBuilder.addAll(screenSignals);
		signalSetBuilder.add(audioSignal);
		signalSetBuilder.add(batterySignal);
		signalSetBuilder.add(cookieStoreSignal);
		signalSetBuilder.add(paramsSignal);
		signalSetBuilder.add(measurementSignal);
		signalSetBuilder.add(measurementPair);
		signalSetBuilder.add(contextSetSignal);
		signalSetBuilder.add(coreServicesSignal);
		signalSetBuilder.add(cookieStoreTask);
		signalSetBuilder.add(tokenSourceSignal);
		signalSetBuilder.add(platformSignal);
		signalSetBuilder.add(loaderQueueSignal);
		// One signal comes from the parent component rather than from a source built here.
		signalSetBuilder.add(AdsComponent.extraSignalOf(builder));
		signalSetBuilder.add(requestSignal);
		signalSetBuilder.add(contextProviderSignal);
		signalSetBuilder.add(rendererSourceSignal);
		signalSetBuilder.add(sessionSignal);
		signalSetBuilder.add(contextJson);
		signalSetBuilder.add(topicsSignal);
		BindingSet signalSet = signalSetBuilder.build();
		// The whole signal set plus deviceInfo goes into this aggregator. Its only consumer is
		// requestBuilder, so every signal reaches requests and the ad manager through that
		// builder.
		SignalAggregator signalAggregator = new SignalAggregator(AdsComponent.contextOf(builder), signalSet, this.deviceInfo, AdsComponent.aggregationOf(builder));

		// Built from measurement, timing, coreConfig and sessionState. It is read by measureSignal
		// here and by overlayProvider in initRenderers.
		this.measureProvider = CachedBinding.of(new MeasureSessionFactory(AdsComponent.measurementOf(builder), AdsComponent.timingOf(builder), this.coreConfig, this.sessionState, 0));
		this.measureSignal = CachedBinding.of(new CookieSetterFactory(this.measureProvider, 3));
		// Wraps measureSignal as the only group entry (sizes 0 and 1). The result becomes
		// measureSignalSet, which requestBuilder receives.
		BindingSetBuilder measureSetBuilder = BindingSet.builder(0, 1);
		measureSetBuilder.addAll(this.measureSignal);
		BindingSet measureSet = measureSetBuilder.build();
		this.measureSignalSet = CachedBinding.of(new TimerFactory(7, measureSet));
		// One request builder instance goes both to LoaderTask and to AdManagerFactory, so loading
		// and the ad manager assemble requests the same way.
		RequestBuilderFactory requestBuilder = new RequestBuilderFactory(this.appContext2, AdsComponent.packageInfoOf(builder), cookieWrapper, this.clock, this.cookieStoreProvider, this.cookieBridge, AdsComponent.contentSettingsOf(builder), this.contextProvider, signalAggregator, this.coreConfig, this.measureSignalSet);
		// Reads timeSource and rendererSettings, which initCoreServices assigned.
		LoaderTask loaderTask = new LoaderTask(AdsComponent.contextOf(builder), requestBuilder, this.timeSource, this.rendererSettings, AdsComponent.contentSettingsOf(builder));
		// loaderHolder feeds loaderSignal here and bidRequestHandler in initRenderers.
		this.loaderHolder = CachedBinding.of(new SignalTaskFactory(loaderTask, AdsComponent.contentSettingsOf(builder), 4));
		this.loaderSignal = CachedBinding.of(new VideoHelperFactory(this.loaderHolder, 9, null));
		// Five single entries and two groups. The result is wrapped with rendererSetup into
		// signalsBinder, which is what getSignalsProvider returns.
		BindingSetBuilder signalsSetBuilder = BindingSet.builder(5, 2);
		signalsSetBuilder.add(platformListener);
		signalsSetBuilder.add(this.appContext13);
		signalsSetBuilder.add(this.decoderStatus);
		signalsSetBuilder.addAll(viewStateListeners);
		signalsSetBuilder.addAll(setupCallbacks);
		signalsSetBuilder.add(overlayListener);
		signalsSetBuilder.add(this.loaderSignal);
		BindingSet signalsSet = signalsSetBuilder.build();
		this.signalsBinder = CachedBinding.of(new CoreServiceFactory(rendererSetup, signalsSet, 1));

		CoreServicesSource coreServicesSource = new CoreServicesSource(coreServices);
		// A static value wrapped for rendererSelector, its only reader.
		this.lifecycleState = CachedBinding.of(androidx.lifecycle.z_2.h0);
		// Shared by RendererFallbackFactory and BannerRequestFactory, so the fallback path and the
		// main banner request choose renderers with one selector binding.
		this.rendererSelector = CachedBinding.of(new RendererSelectorFactory(this.appContext8, AdsComponent.packageInfoOf(builder), measurementBinding, AdsComponent.measurementStoreOf(builder), this.appContext3, coreServicesSource, this.lifecycleState, AdsComponent.measurementOf(builder), AdsComponent.queueOf(builder)));

		// Renderers keyed by name
		AppContextSource appContextSource = new AppContextSource(appContext);
		// These three sources are shared by the recursive renderer and the renderer router.
		CoreServicesAccessor coreServicesAccessor = new CoreServicesAccessor(coreServices);
		RendererSetupSource rendererSetupSource = new RendererSetupSource(rendererSetup);
		RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(AdsComponent.appInstanceOf(builder), appContextSource, coreServicesAccessor, rendererSetupSource, this.appContext8, this.appContext7);
		BindingMapBuilder recursiveRenderers = BindingMap.builder(1);
		// Registered under the name RecursiveRendererNative. Each of the three renderer maps is
		// built separately and merged later in rendererMap.
		recursiveRenderers.putBinding("RecursiveRendererNative", recursiveRenderer);
		BindingMap recursiveRendererMap = recursiveRenderers.build();
		// The component's own binding goes to thirdPartyAdapter, rtbMeasurement and
		// firstPartyBinding, so those factories can reach back into this graph.
		InstanceBinding componentBinding = InstanceBinding.of(this);
		ThirdPartyAdapterFactory thirdPartyAdapter = new ThirdPartyAdapterFactory(this.appContext3, componentBinding, AdsComponent.adapterConfigOf(builder), 0);
		// Both external renderers take appContext2 and the renderer config. The third-party one
		// adds renderer limits and thirdPartyAdapter, while the RTB one adds rtbAdapter and
		// rtbMeasurement.
		ExternalRendererFactory thirdPartyRenderer = new ExternalRendererFactory(this.appContext2, AdsComponent.rendererConfigOf(builder), AdsComponent.rendererLimitsOf(builder), thirdPartyAdapter);
		RtbAdapterFactory rtbAdapter = new RtbAdapterFactory(this.requestTracker, AdsComponent.trackingOf(builder));
		MeasurementFactory rtbMeasurement = new MeasurementFactory(this.appContext3, componentBinding, AdsComponent.packageInfoOf(builder), 2);
		ExternalRendererFactory rtbRenderer = new ExternalRendererFactory(this.appContext2, AdsComponent.rendererConfigOf(builder), rtbAdapter, rtbMeasurement);
		BindingMapBuilder externalRenderers = BindingMap.builder(2);
		externalRenderers.putBinding("ThirdPartyRenderer", thirdPartyRenderer);
		externalRenderers.putBinding("RtbRendererNative", rtbRenderer);
		BindingMap externalRendererMap = externalRenderers.build();

		// firstPartyLoader is built on firstPartyConfig, so both are assigned in this order.
		this.firstPartyConfig = LazyBinding.of(new StateHolderFactory(1, AdsComponent.contextOf(builder)));
		this.firstPartyLoader = LazyBinding.of(new SignalTaskFactory(this.firstPartyConfig, AdsComponent.measurementOf(builder)));
		this.firstPartyCache = CachedBinding.of(new TripleFactory(AdsComponent.contextOf(builder), AdsComponent.executorOf(builder), this.deviceInfo, 1));
		TaskFactory tokenSettingsTask = new TaskFactory(AdsComponent.tokenSourceOf(builder), 2);
		// The requester is shared by firstPartyResolver and firstPartyRenderer. Both also take the
		// same firstPartyFlags, assigned just below.
		this.firstPartyRequester = CachedBinding.of(new FirstPartyRequestFactory(this.appContext3, AdsComponent.queueOf(builder), this.firstPartyCache, AdsComponent.packageInfoOf(builder), this.storageProvider, tokenSettingsTask, AdsComponent.firstPartyConfigOf(builder), AdsComponent.firstPartyStoreOf(builder)));
		this.firstPartyFlags = CachedBinding.of(StaticBindings.firstPartyFlags);
		this.firstPartyResolver = CachedBinding.of(new FirstPartyResolverFactory(this.coreConfig, AdsComponent.adapterConfigOf(builder), this.firstPartyRequester, this.appContext3, AdsComponent.aggregationOf(builder), AdsComponent.rendererFlagsOf(builder), AdsComponent.rendererStateOf(builder), this.firstPartyFlags));
		// firstPartyErrors and firstPartyPipeline both wrap this one renderer. The pipeline
		// combines the renderer with its errors and is what firstPartyBinding exposes under
		// FirstPartyRenderer.
		FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(this.appContext3, this.firstPartyLoader, AdsComponent.queueOf(builder), AdsComponent.packageInfoOf(builder), this.storageProvider, this.coreConfig, this.firstPartyResolver, this.firstPartyRequester, AdsComponent.executorOf(builder), AdsComponent.aggregationOf(builder), AdsComponent.rendererFlagsOf(builder), AdsComponent.rendererStateOf(builder), this.firstPartyFlags, AdsComponent.firstPartyConfigOf(builder), AdsComponent.firstPartyStoreOf(builder));
		FirstPartyErrorFactory firstPartyErrors = new FirstPartyErrorFactory(firstPartyRenderer);
		FirstPartyPipelineFactory firstPartyPipeline = new FirstPartyPipelineFactory(firstPartyRenderer, firstPartyErrors);
		FirstPartyRendererBinding firstPartyBinding = new FirstPartyRendererBinding(componentBinding, firstPartyPipeline, AdsComponent.firstPartySettingsOf(builder), this.firstPartyFlags);
		BindingMapBuilder firstPartyRenderers = BindingMap.builder(1);
		firstPartyRenderers.putBinding("FirstPartyRenderer", firstPartyBinding);
		BindingMap firstPartyRendererMap = firstPartyRenderers.build();

		this.rendererRouter = CachedBinding.of(new RendererRouterFactory(AdsComponent.appInstanceOf(builder), coreServicesAccessor, rendererSetupSource, appContextSource, AdsComponent.tokenSourceOf(builder), this.appContext8));
		// Merges the recursive, external and first-party maps with the router and
		// appContextBinding. The fallback and the banner request both read the merged map.
		this.rendererMap = CachedBinding.of(new RendererSourceFactory(recursiveRendererMap, externalRendererMap, firstPartyRendererMap, this.rendererRouter, this.appContextBinding));
		RendererFallbackFactory rendererFallback = new RendererFallbackFactory(AdsComponent.executorOf(builder), this.rendererMap, this.appContext8, this.rendererSelector);
		// Gathers the signals binder, renderer selector, renderer map, fallback and session
		// monitor. The ad manager receives it as one argument.
		BannerRequestFactory bannerRequest = new BannerRequestFactory(AdsComponent.contextOf(builder), this.appContext2, this.appContext8, this.signalsBinder, this.rendererSelector, AdsComponent.rendererFlagsOf(builder), this.rendererMap, AdsComponent.executorOf(builder), this.appContext7, this.deviceInfo, rendererFallback, this.sessionMonitor);

		// Two single entries, sizes 2 and 0. adStateListener and queueListener become
		// measureListeners for the ad manager.
		RenderInBrowserFactory adStateListener = new RenderInBrowserFactory(this.adStateService, 3, 0);
		this.queueListener = CachedBinding.of(new VideoHelperFactory(this.queueService, 6, null));
		BindingSetBuilder measureListenerBuilder = BindingSet.builder(2, 0);
		measureListenerBuilder.add(adStateListener);
		measureListenerBuilder.add(this.queueListener);
		BindingSet measureListenerSet = measureListenerBuilder.build();
		this.measureListeners = CachedBinding.of(new PingFactory(5, measureListenerSet));
		// A binding built from null that fills one argument slot of AdManagerFactory.
		InstanceBinding emptyBinding = InstanceBinding.ofNullable(null);

		NetworkConfigFactory networkConfig = new NetworkConfigFactory(AdsComponent.contextOf(builder));
		// networkSettings is shared by httpClient and cacheSignal.
		NetworkSettingsBinding networkSettings = new NetworkSettingsBinding(AdsComponent.networkSettingsOf(builder));
		// One HTTP client is shared by networkAdapter and networkRequest.
		HttpClientFactory httpClient = new HttpClientFactory(AdsComponent.contextOf(builder), AdsComponent.httpSettingsOf(builder), networkSettings, AdsComponent.httpConfigOf(builder), AdsComponent.networkStoreOf(builder));
		NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(networkConfig, httpClient, AdsComponent.networkStoreOf(builder), AdsComponent.contextOf(builder), AdsComponent.packageInfoOf(builder));
		NetworkCookieFactory networkCookies = new NetworkCookieFactory(this.appContext3);
		NetworkRequestFactory networkRequest = new NetworkRequestFactory(networkCookies, httpClient);
		NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(AdsComponent.contextOf(builder), this.coreConfig, networkRequest, AdsComponent.executorOf(builder), this.timeSource, this.deviceInfo);
		// A single entry under the key Network. NetworkDispatcherFactory receives this map
		// together with listenerGroup.
		ProviderMapBuilder loaderMapBuilder = ProviderMap.builder();
		loaderMapBuilder.put("Network", networkLoader);
		ProviderMap loaderMap = loaderMapBuilder.build();

		ListenerFactory adStateEvents = new ListenerFactory(this.adStateService, 1);
		this.queueMonitor = CachedBinding.of(new JsonAdapterFactory(this.queueService, 8, null));
		this.networkWatcher = CachedBinding.of(new NetworkWatcherFactory(AdsComponent.contextOf(builder), this.coreConfig, AdsComponent.packageInfoOf(builder), AdsComponent.contentSettingsOf(builder), AdsComponent.networkConfigOf(builder), AdsComponent.networkStoreOf(builder)));
		this.networkListener = CachedBinding.of(new ListenerFactory(this.networkWatcher, 3));
		this.eventListener = CachedBinding.of(new TimerFactory(AdsComponent.eventsOf(builder), 6));
		this.decoderListener = CachedBinding.of(new MraidRendererFactory(this.decoderService));
		VideoHelperFactory viewStateWorker = new VideoHelperFactory(this.viewState);
		StateHolderFactory setupState = new StateHolderFactory(13, rendererSetup);
		TaskFactory overlayTask = new TaskFactory(this.appContext16, 9, 0);
		TransportFactory transport = new TransportFactory(AdsComponent.contextOf(builder), AdsComponent.transportConfigOf(builder));
		this.transportListener = CachedBinding.of(new RenderInBrowserFactory(transport, 12, null));
		// Seven single entries and two groups, matching the builder sizes.
		BindingSetBuilder loaderListenerBuilder = BindingSet.builder(7, 2);
		loaderListenerBuilder.add(adStateEvents);
		loaderListenerBuilder.add(this.queueMonitor);
		loaderListenerBuilder.add(this.networkListener);
		loaderListenerBuilder.add(this.eventListener);
		loaderListenerBuilder.add(this.decoderListener);
		loaderListenerBuilder.addAll(viewStateWorker);
		loaderListenerBuilder.addAll(setupState);
		loaderListenerBuilder.add(overlayTask);
		loaderListenerBuilder.add(this.transportListener);
		BindingSet loaderListeners = loaderListenerBuilder.build();
		// One listener group is shared by the network dispatcher and the response processor, so
		// dispatch and response handling notify the same listeners.
		ListenerGroup listenerGroup = new ListenerGroup(loaderListeners);
		NetworkDispatcherFactory networkDispatcher = new NetworkDispatcherFactory(loaderMap, listenerGroup);

		// Parsed responses flow through handler and router (the router also takes appContext2).
		// Separately, the cache and cacheSignal form the store that the response processor uses.
		ResponseParserFactory responseParser = new ResponseParserFactory(AdsComponent.contextOf(builder), AdsComponent.executorOf(builder));
		ResponseHandlerFactory responseHandler = new ResponseHandlerFactory(responseParser);
		ResponseRouterFactory responseRouter = new ResponseRouterFactory(responseHandler, this.appContext2);
		ResponseCacheFactory responseCache = new ResponseCacheFactory(AdsComponent.contextOf(builder), AdsComponent.executorOf(builder));
		CookieSignalFactory cacheSignal = new CookieSignalFactory(AdsComponent.contextOf(builder), AdsComponent.cacheSettingsOf(builder), AdsComponent.cacheStoreOf(builder), networkSettings);
		ResponseStoreFactory responseStore = new ResponseStoreFactory(responseCache, cacheSignal);
		ResponseProcessorFactory responseProcessor = new ResponseProcessorFactory(listenerGroup, responseStore, this.appContext2, this.coreConfig, AdsComponent.packageInfoOf(builder), AdsComponent.networkStoreOf(builder), this.deviceInfo, AdsComponent.contextOf(builder));
		// Convergence point of the graph: the network client, method registry, banner request,
		// measure listeners, request builder, dispatcher and response pipeline all meet here.
		// getAdManager reads this binding.
		this.adManagerProvider = CachedBinding.of(new AdManagerFactory(this.networkClient, this.coreConfig, this.appContext2, methodRegistry, bannerRequest, this.measureListeners, emptyBinding, networkAdapter, requestBuilder, networkDispatcher, this.appContext7, responseRouter, responseProcessor));

		// These final holders are stored directly as factories, not wrapped in CachedBinding.
		this.viewHolder = new ViewHolderFactory(this.viewState);
		this.mraidHelper = new MraidHelperFactory(2, 0);
		this.tokenHolder = new TokenFactory(this.adStateService, 2, 0);
		this.stateHolder = new StateHolderFactory(this.viewState);
		this.urlHolder = new TokenFactory(10, rendererSetup);
		this.fileHolder = new FileHolderFactory(coreServices);
		this.pingProvider = new PingFactory(this.adStateService, 2);
		this.queueStatusProvider = CachedBinding.of(new CookieSetterFactory(this.queueService, 6, null));
		// Must come after adStateService, queueService, measureProvider, decoderService,
		// loaderHolder and viewState are assigned, because initRenderers reads them. Called
		// earlier, it would see null for each of them.
		initRenderers(rendererSetup);
		this.vastRenderer = new VastRendererFactory(rendererSetup);
		this.mraidRenderer = new MraidRendererFactory(8, rendererSetup);
		this.videoHelper = new VideoHelperFactory(this.appContext16, 8, null);
		this.eventFactory = new EventFactory(3, 0);
		// Wraps the setup listener as the only group entry (sizes 0 and 1), then wraps that set in
		// the task for appContext69.
		ListenerFactory setupListener = new ListenerFactory(12, rendererSetup);
		BindingSetBuilder setupSetBuilder = BindingSet.builder(0, 1);
		setupSetBuilder.addAll(setupListener);
		BindingSet setupSet = setupSetBuilder.build();
		this.appContext69 = CachedBinding.of(new TaskFactory(setupSet, 3));
	}

	/**
	 * Returns whatever the AdManagerFactory binding built in the constructor yields, cast to
	 * AdManager. A different type would fail with ClassCastException.
	 */
	@Override
	public final AdManager getAdManager()
	{
		return (AdManager) adManagerProvider.get();
	}

	/**
	 * Returns the value of signalsBinder, cast to SignalsProvider. That binding combines
	 * rendererSetup with the loader, overlay, decoder and platform signal set.
	 */
	@Override
	public final SignalsProvider getSignalsProvider()
	{
		return (SignalsProvider) signalsBinder.get();
	}

	/**
	 * Creates a new child on every call, with no caching. The child gets the shared builder and
	 * this component, so it draws on the same bindings.
	 */
	@Override
	public final BannerRendererComponent createBannerRenderer(
			AdRendererService adRendererService, RenderParams errorProvider, StatsProvider statsProvider)
	{
		return new BannerRendererComponent(builder,
				component, adRendererService, errorProvider, statsProvider);
	}

	/**
	 * Like createBannerRenderer, this builds a fresh child per call around the same builder and
	 * component.
	 */
	@Override
	public final NativeRendererComponent createNativeRenderer(
			AdRendererService adRendererService, RenderParams errorProvider, NativeStatsProvider statsProvider)
	{
		return new NativeRendererComponent(builder,
				component, adRendererService, errorProvider, statsProvider);
	}

	/**
	 * Called as the first step of the constructor. Each assignment reads fields set earlier in
	 * this method, so its lines cannot be reordered freely.
	 */
	public final void initCoreServices(CoreServices services)
	{
		// Created first because sessionState, sessionMonitor, networkClient and mediaCache-related
		// factories depend on it directly or indirectly.
		this.coreConfig = new CoreConfig(services);

		AdsComponent b = this.builder;

		this.deviceInfo = CachedBinding.of(new TaskFactory(b.deviceInfoSource, 13));
		CoreConfig config = this.coreConfig;
		// sessionMonitor below needs this binding, so it is assigned first.
		this.sessionState = CachedBinding.of(new StateHolderFactory(12, config));

		ContextInstance context = b.context;
		Binding timeProvider = b.timeProvider;
		PlatformInfo platformInfo = b.platformInfo;
		LogSink logSink = Logger.sink;
		Binding sessionConfig = b.sessionConfig;
		// Combines context, time provider, platform info, config, sessionState, log sink and
		// session config. mediaCache and networkClient both read it.
		this.sessionMonitor = CachedBinding.of(new SessionMonitorFactory(context, timeProvider,
				platformInfo, config, this.sessionState, logSink, sessionConfig));

		// Not wrapped in a binding. The constructor later passes this object as-is to
		// AdManagerFactory.
		this.networkClient = new NetworkClient(b.appInstance, b.context, b.packageInfo, config, logSink,
				this.deviceInfo, this.sessionMonitor);

		// Used by storageProvider here and by requestBuilder in the constructor.
		this.clock = new Clock(b.context);

		this.contextProvider = CachedBinding.of(ContextDefaults.provider);

		// Reads contextProvider and clock, which is why both are assigned above.
		this.storageProvider = CachedBinding.of(new StorageFactory(b.context, this.clock, b.packageInfo,
				com.googlecode.mp4parser.authoring.builder.a_2.g, this.contextProvider));

		this.flagReader = CachedBinding.of(Logger.flags);

		this.threadPool = CachedBinding.of(ThreadDefaults.pool);

		int mapCapacity = BindingMap.DEFAULT_CAPACITY;
		// Two stages: SIGNALS maps to flagReader and RENDERER maps to threadPool.
		// StageStorageFactory combines this map with storageProvider to build nativeRenderer.
		BindingMapBuilder stageBindings = new BindingMapBuilder(2);
		stageBindings.put(Stage.SIGNALS, this.flagReader);
		stageBindings.put(Stage.RENDERER, this.threadPool);
		BindingMap stageMap = stageBindings.build();

		StageStorageFactory stageStorage = new StageStorageFactory(this.storageProvider, stageMap);
		this.nativeRenderer = CachedBinding.of(new TimerFactory(stageStorage, 10));

		int setCapacity = BindingSet.DEFAULT_CAPACITY;
		// The first list holds two static bindings and the second list is empty. mediaCache is
		// built on this set together with sessionMonitor and the UI-thread executor.
		List list = new ArrayList<>(2);
		List emptyList = Collections.emptyList();
		list.add(MediaDefaults.provider);
		list.add(StaticBindings.mediaFilter);
		BindingSet mediaBindings = new BindingSet(list, emptyList);

		this.mediaCache = CachedBinding.of(new CompositeFactory(this.sessionMonitor, mediaBindings, b.uiThreadExecutor, 2));

		// Built on mediaCache, so it must follow it. It goes into listenerSet below.
		this.adCache = CachedBinding.of(new StateHolderFactory(this.mediaCache, 10));

		// Read heavily by the constructor and initRenderers, including tokenProvider on the next
		// line and viewHolder, stateHolder, viewStateListeners and jsonAdapter later.
		this.viewState = CachedBinding.of(new SignalTaskFactory(b.viewConfig, b.appInstance, 3));

		this.tokenProvider = new TokenFactory(this.viewState);

		this.timeSource = CachedBinding.of(TimeDefaults.source);

		ContextClock contextClock = new ContextClock(b.context);
		// rendererSettings feeds settingsLoader here and LoaderTask in the constructor.
		this.rendererSettings = new RendererSettings(contextClock, b.settingsStore);

		SettingsLoader settingsLoader = new SettingsLoader(this.rendererSettings, b.contentSettings);
		GatewayFactory gateway = new GatewayFactory(this.timeSource, settingsLoader);
		this.gatewayHandler = CachedBinding.of(new JsonAdapterFactory(gateway, 12, null));

		// Although the adds interleave, list2 ends as [adCache, gatewayHandler] and list3 as
		// [nativeRenderer, tokenProvider]. Order is kept within each list.
		List list2 = new ArrayList<>(2);
		List list3 = new ArrayList<>(2);
		list3.add(this.nativeRenderer);
		list2.add(this.adCache);
		list3.add(this.tokenProvider);
		list2.add(this.gatewayHandler);

		// Assigned last because it reads four bindings assigned above. The constructor reads it
		// immediately after this method returns.
		this.listenerSet = new BindingSet(list2, list3);
	}

	/**
	 * Reads viewState, adStateService, queueService, measureProvider, decoderService and
	 * loaderHolder, so it only works after the constructor has assigned them.
	 */
	public final void initRenderers(RendererSetup rendererSetup)
	{
		Binding viewState = this.viewState;
		jsonAdapter = new JsonAdapterFactory(viewState);

		sdkHolder = new SdkHolderFactory(0, rendererSetup);

		Binding adStateService = this.adStateService;
		feedbackHolder = new TimerFactory(adStateService, 4);

		Binding queueService = this.queueService;
		mediaHolder = CachedBinding.of(new ConsentFactory(queueService, 6, null));

		webViewLoader = new PingFactory(viewState);

		pingSender = new PingFactory(11, rendererSetup);

		clickTracker = new ClickTrackerFactory(1, rendererSetup);
		impressionTracker = new ImpressionTrackerFactory(4, 0);
		bannerRenderer = new BannerRendererFactory(2, 0);

		urlResolver = new UrlResolverFactory(rendererSetup, 1);

		adLoadConfig = CachedBinding.of(new MraidRendererFactory(adStateService, 3));

		overlayProvider = CachedBinding.of(new StateHolderFactory(5, measureProvider));

		settingsProvider = CachedBinding.of(new TaskFactory(queueService, 7, 0));

		viewabilityChecker = CachedBinding.of(new RenderInBrowserFactory(decoderService, 9, null));

		consentManager = new ConsentFactory(viewState);

		timerScheduler = new TimerFactory(11, rendererSetup);
		mediationAdapter = new MediationFactory(2, 0);

		bidRequestHandler = CachedBinding.of(new TaskFactory(loaderHolder, 10, 0));

		// Must be assigned before rtbBidder is added to list2 below; otherwise the set would hold
		// null.
		rtbBidder = new TaskFactory(viewState);

		rendererRegistry = new RendererRegistryFactory(0, rendererSetup);

		int setCapacity = BindingSet.DEFAULT_CAPACITY;
		List list = Collections.emptyList();
		List list2 = new ArrayList<>(2);
		// The resulting set has an empty first list and [rtbBidder, rendererRegistry] as its
		// second. interstitialRenderer is built on that set.
		list2.add(rtbBidder);
		list2.add(rendererRegistry);

		BindingSet rtbBindings = new BindingSet(list, list2);
		interstitialRenderer = CachedBinding.of(new SetBackedFactory(rtbBindings, 6, 0));

		// Same factory type and arguments as urlResolver, except the trailing 0 instead of 1.
		logger = new UrlResolverFactory(rendererSetup, 0);
		debugSender = new DebugSenderFactory();

		linkResolver = new LinkResolverFactory(1, rendererSetup);
	}
}
