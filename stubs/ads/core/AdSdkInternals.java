// Stand-ins for the mobile-ads SDK's internals (its dependency-injection graph: providers, factories,
// modules and components that ads.core wires together); the SDK is not rebuilt, so each only compiles.
package ads.core;

abstract class AbstractAppComponent {
    public abstract RequestComponent createRequestComponent(AdRequestInfo requestInfo, RequestParams params, ResultCallback callback);
    public abstract RendererFactory getRendererFactory();
    public abstract VideoStore getVideoStore();
    public abstract AdConfig getConfig();
    public abstract AppSettings getSettings();
    public abstract AppInfo getInfo();
}

class AdClickFactory { public AdClickFactory(Object... a) {} }

class AdCloseFactory { public AdCloseFactory(Object... a) {} }

class AdConfig { public AdConfig(Object... a) {} }

class AdEventFactory { public AdEventFactory(Object... a) {} }

class AdEventModule { public AdEventModule(Object... a) {} }

class AdFactory { public AdFactory(Object... a) {} }

class AdIdSignalSource { public AdIdSignalSource(Object... a) {} }

class AdImpressionFactory { public AdImpressionFactory(Object... a) {} }

class AdLoaderFactory { public AdLoaderFactory(Object... a) {} }

class AdManager { public AdManager(Object... a) {} }

class AdManagerFactory { public AdManagerFactory(Object... a) {} }

class AdMetadataFactory { public AdMetadataFactory(Object... a) {} }

class AdOpenFactory { public AdOpenFactory(Object... a) {} }

class AdRendererService { public AdRendererService(Object... a) {} }

class AdRequestFactory { public AdRequestFactory(Object... a) {} }

class AdRequestInfo { public AdRequestInfo(Object... a) {} }

class AdRequestPipelineFactory { public AdRequestPipelineFactory(Object... a) {} }

class AdSourceDefaults { public AdSourceDefaults(Object... a) {} }

class AdStateFactory { public AdStateFactory(Object... a) {} }

class AdapterSelectorFactory { public AdapterSelectorFactory(Object... a) {} }

class AdapterSignalFactory { public AdapterSignalFactory(Object... a) {} }

class AdsComponent {
    public Object appInstance;
    public ads.core.Binding backgroundExecutor;
    public Object browserSettings;
    public Object clientInfo;
    public ads.core.ContentSettings contentSettings;
    public ads.core.ContextInstance context;
    public Object deviceInfoSource;
    public Object deviceLocale;
    public Object deviceProperties;
    public Object displayInfo;
    public Object environment;
    public Object flagSource;
    public Object handlerConfig;
    public ads.core.Binding inspectorSettings;
    public Object loggingConfig;
    public Object measurementConfig;
    public Object packageInfo;
    public ads.core.PlatformInfo platformInfo;
    public Object requestIdSource;
    public ads.core.Binding sessionConfig;
    public Object settingsStore;
    public Object signalConfig;
    public Object signalStore;
    public Object storage;
    public ads.core.Binding timeProvider;
    public Object uiThreadExecutor;
    public ads.core.VersionInfo versionInfo;
    public Object viewConfig;
    public AdsComponent(Object... a) {}
    public static <R> R adapterConfigOf(Object... a) { return null; }
    public static <R> R aggregationOf(Object... a) { return null; }
    public static <R> R appInstanceOf(Object... a) { return null; }
    public static <R> R appSetOf(Object... a) { return null; }
    public static <R> R audioOf(Object... a) { return null; }
    public static <R> R cacheSettingsOf(Object... a) { return null; }
    public static <R> R cacheStoreOf(Object... a) { return null; }
    public static <R> R contentSettingsOf(Object... a) { return null; }
    public static <R> R contextOf(Object... a) { return null; }
    public static <R> R eventsOf(Object... a) { return null; }
    public static <R> R executorOf(Object... a) { return null; }
    public static <R> R extraSignalOf(Object... a) { return null; }
    public static <R> R firstPartyConfigOf(Object... a) { return null; }
    public static <R> R firstPartySettingsOf(Object... a) { return null; }
    public static <R> R firstPartyStoreOf(Object... a) { return null; }
    public static <R> R flagsOf(Object... a) { return null; }
    public static <R> R httpConfigOf(Object... a) { return null; }
    public static <R> R httpSettingsOf(Object... a) { return null; }
    public static <R> R measurementOf(Object... a) { return null; }
    public static <R> R measurementStoreOf(Object... a) { return null; }
    public static <R> R networkConfigOf(Object... a) { return null; }
    public static <R> R networkSettingsOf(Object... a) { return null; }
    public static <R> R networkStoreOf(Object... a) { return null; }
    public static <R> R packageInfoOf(Object... a) { return null; }
    public static <R> R platformInfoOf(Object... a) { return null; }
    public static <R> R queueOf(Object... a) { return null; }
    public static <R> R rendererConfigOf(Object... a) { return null; }
    public static <R> R rendererFlagsOf(Object... a) { return null; }
    public static <R> R rendererLimitsOf(Object... a) { return null; }
    public static <R> R rendererStateOf(Object... a) { return null; }
    public static <R> R reportingOf(Object... a) { return null; }
    public static <R> R requestConfigOf(Object... a) { return null; }
    public static <R> R requestStoreOf(Object... a) { return null; }
    public static <R> R sessionOf(Object... a) { return null; }
    public static <R> R timingOf(Object... a) { return null; }
    public static <R> R tokenSourceOf(Object... a) { return null; }
    public static <R> R trackingOf(Object... a) { return null; }
    public static <R> R transportConfigOf(Object... a) { return null; }
}

class AdsConfigFactory { public AdsConfigFactory(Object... a) {} }

class AdsLoaderFactory { public AdsLoaderFactory(Object... a) {} }

class AdvertisingIdFactory { public AdvertisingIdFactory(Object... a) {} }

abstract class AppComponentBase extends zl0 {
    public abstract AppInfo getAppInfo();
    public abstract RendererComponent createRenderer(RequestDelegate requestDelegate, RendererModule rendererModule);
    public abstract Renderer getRenderer();
    public abstract AppConfig getAppConfig();
    public abstract Signals getSignals();
    public abstract RequestController getRequestController();
}

class AppConfig { public AppConfig(Object... a) {} }

class AppContextBinding { public AppContextBinding(Object... a) {} }

class AppContextModule { public AppContextModule(Object... a) {} }

class AppContextSource { public AppContextSource(Object... a) {} }

class AppEventFactory { public AppEventFactory(Object... a) {} }

class AppIdSignalFactory { public AppIdSignalFactory(Object... a) {} }

class AppInfo { public AppInfo(Object... a) {} }

class AppInfoCache { public AppInfoCache(Object... a) {} }

class AppModule {
    public ads.core.AppConfig appConfig;
    public Object appInfo;
    public AppModule(Object... a) {}
}

class AppModuleFactory { public AppModuleFactory(Object... a) {} }

class AppModuleInfoFactory { public AppModuleInfoFactory(Object... a) {} }

class AppModuleRecursionFactory { public AppModuleRecursionFactory(Object... a) {} }

class AppModuleSignalFactory { public AppModuleSignalFactory(Object... a) {} }

class AppOpenLoaderFactory { public AppOpenLoaderFactory(Object... a) {} }

class AppOpenSignalFactory { public AppOpenSignalFactory(Object... a) {} }

class AppSetSignal { public AppSetSignal(Object... a) {} }

class AppSetSignalSource { public AppSetSignalSource(Object... a) {} }

class AppSettings { public AppSettings(Object... a) {} }

class AppSettingsSignalFactory { public AppSettingsSignalFactory(Object... a) {} }

class AppSignal { public AppSignal(Object... a) {} }

class AppSignalSource { public AppSignalSource(Object... a) {} }

class AsyncFactory { public AsyncFactory(Object... a) {} }

class AsyncSignalFactory { public AsyncSignalFactory(Object... a) {} }

class AsyncTaskFactory { public AsyncTaskFactory(Object... a) {} }

class AttestationSignalFactory { public AttestationSignalFactory(Object... a) {} }

class AudioSignal { public AudioSignal(Object... a) {} }

class AudioSignalFactory { public AudioSignalFactory(Object... a) {} }

class AudioSignalSource { public AudioSignalSource(Object... a) {} }

class BannerFactory { public BannerFactory(Object... a) {} }

class BannerRendererComponent { public BannerRendererComponent(Object... a) {} }

class BannerRendererFactory { public BannerRendererFactory(Object... a) {} }

class BannerRequestFactory { public BannerRequestFactory(Object... a) {} }

class BannerSignal { public BannerSignal(Object... a) {} }

class BatterySignal { public BatterySignal(Object... a) {} }

class BatterySignalFactory { public BatterySignalFactory(Object... a) {} }

class BatterySignalSource { public BatterySignalSource(Object... a) {} }

class BidFactory { public BidFactory(Object... a) {} }

class BidSource { public BidSource(Object... a) {} }

class BidderOptions { public BidderOptions(Object... a) {} }

class BidderSignalFactory { public BidderSignalFactory(Object... a) {} }

class BiddingFactory { public BiddingFactory(Object... a) {} }

class Binding {
    public Binding(Object... a) {}
    public <R> R get(Object... a) { return null; }
}

class BindingMap {
    public static int DEFAULT_CAPACITY;
    public BindingMap(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class BindingMapBuilder {
    public BindingMapBuilder(Object... a) {}
    public <R> R build(Object... a) { return null; }
    public <R> R put(Object... a) { return null; }
    public <R> R putBinding(Object... a) { return null; }
}

class BindingSet {
    public static int DEFAULT_CAPACITY;
    public BindingSet(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class BindingSetBuilder { public BindingSetBuilder(Object... a) {} }

class BrowserSettingFactory { public BrowserSettingFactory(Object... a) {} }

class BrowserSignal { public BrowserSignal(Object... a) {} }

class BundleFactory { public BundleFactory(Object... a) {} }

class CacheFactory { public CacheFactory(Object... a) {} }

class CacheManagerFactory { public CacheManagerFactory(Object... a) {} }

class CacheSourceFactory { public CacheSourceFactory(Object... a) {} }

class CacheWriterFactory { public CacheWriterFactory(Object... a) {} }

class CachedBinding {
    public CachedBinding(Object... a) {}
    public static <R> R of(Object... a) { return null; }
}

class CachedProvider {
    public CachedProvider(Object... a) {}
    public static <R> R of(Object... a) { return null; }
}

class CachedRequestFactory { public CachedRequestFactory(Object... a) {} }

class CachingProvider {
    public CachingProvider(Object... a) {}
    public static <R> R of(Object... a) { return null; }
}

class CameraExecutors { public CameraExecutors(Object... a) {} }

class ClickTrackerFactory { public ClickTrackerFactory(Object... a) {} }

class ClientSignalsFactory { public ClientSignalsFactory(Object... a) {} }

class Clock { public Clock(Object... a) {} }

class ClockFactory { public ClockFactory(Object... a) {} }

class ClockSignalSource { public ClockSignalSource(Object... a) {} }

class Clocks { public Clocks(Object... a) {} }

class CombinedFactory { public CombinedFactory(Object... a) {} }

class CommonChecks {
    public static Object baseProvider;
    public CommonChecks(Object... a) {}
    public static <R> R requireNonNull(Object... a) { return null; }
}

class ComponentBindingFactory { public ComponentBindingFactory(Object... a) {} }

class ComponentSupport {
    public static Object defaultSignalBinding;
    public static Object loggerBinding;
    public ComponentSupport(Object... a) {}
    public static <R> R checkNotNull(Object... a) { return null; }
}

class CompositeFactory { public CompositeFactory(Object... a) {} }

class ConfigCacheFactory { public ConfigCacheFactory(Object... a) {} }

class ConfigFactory { public ConfigFactory(Object... a) {} }

class ConfigListenerFactory { public ConfigListenerFactory(Object... a) {} }

class ConfigLoader { public ConfigLoader(Object... a) {} }

class ConfigModule {
    public ads.core.AdConfig adConfig;
    public ConfigModule(Object... a) {}
}

class ConfigReaderFactory { public ConfigReaderFactory(Object... a) {} }

class ConfigSignal { public ConfigSignal(Object... a) {} }

class ConnectivityFactory { public ConnectivityFactory(Object... a) {} }

class ConnectivitySignal { public ConnectivitySignal(Object... a) {} }

class ConsentBindings { public ConsentBindings(Object... a) {} }

class ConsentConfigFactory { public ConsentConfigFactory(Object... a) {} }

class ConsentFactory { public ConsentFactory(Object... a) {} }

class ConsentSignalFactory { public ConsentSignalFactory(Object... a) {} }

class ConsentSignalSource { public ConsentSignalSource(Object... a) {} }

class ContentSettings { public ContentSettings(Object... a) {} }

class ContentSignalFactory { public ContentSignalFactory(Object... a) {} }

class ContentSignalSource { public ContentSignalSource(Object... a) {} }

class ContextClock { public ContextClock(Object... a) {} }

class ContextDefaults { public ContextDefaults(Object... a) {} }

class ContextFactory { public ContextFactory(Object... a) {} }

class ContextInstance { public ContextInstance(Object... a) {} }

class ContextSignal { public ContextSignal(Object... a) {} }

class CookieFactory { public CookieFactory(Object... a) {} }

class CookieManager { public CookieManager(Object... a) {} }

class CookieSetterFactory { public CookieSetterFactory(Object... a) {} }

class CookieSignal { public CookieSignal(Object... a) {} }

class CookieSignalFactory { public CookieSignalFactory(Object... a) {} }

class CookieStoreFactory { public CookieStoreFactory(Object... a) {} }

class CookieWrapperFactory { public CookieWrapperFactory(Object... a) {} }

class CoreComponent {
    public Object adapterInfoProvider;
    public Object adapterRegistryProvider;
    public Object adapterSettingsProvider;
    public Object appIdProvider;
    public Object appSettingsProvider;
    public Object applicationInfo;
    public Object browserSettingsProvider;
    public ads.core.ValueProvider clockProvider;
    public Object configLoaderProvider;
    public ads.core.ContentSettings contentSettings;
    public Object contextProvider;
    public Object deviceProvider;
    public Object eventBusProvider;
    public Object executorProvider;
    public Object httpClientProvider;
    public Object inspectorSettingsProvider;
    public Object localeProvider;
    public Object measurementConfig;
    public Object packageInfo;
    public Object permissionProvider;
    public Object preferencesProvider;
    public Object requestQueueProvider;
    public Object sdkEnvironment;
    public Object settingsSourceProvider;
    public Object storageProvider;
    public Object topicsClientProvider;
    public ads.core.VersionInfo versionInfo;
    public CoreComponent(Object... a) {}
    public static <R> R activityTrackerOf(Object... a) { return null; }
    public static <R> R adapterInfoOf(Object... a) { return null; }
    public static <R> R adapterManagerOf(Object... a) { return null; }
    public static <R> R advertisingIdOf(Object... a) { return null; }
    public static <R> R appSetIdOf(Object... a) { return null; }
    public static <R> R appStateOf(Object... a) { return null; }
    public static <R> R applicationInfoOf(Object... a) { return null; }
    public static <R> R bidderRegistryOf(Object... a) { return null; }
    public static <R> R cacheDirOf(Object... a) { return null; }
    public static <R> R connectivityOf(Object... a) { return null; }
    public static <R> R contentSettingsOf(Object... a) { return null; }
    public static <R> R contextOf(Object... a) { return null; }
    public static <R> R deviceInfoOf(Object... a) { return null; }
    public static <R> R environmentOf(Object... a) { return null; }
    public static <R> R eventLoggerOf(Object... a) { return null; }
    public static <R> R executorOf(Object... a) { return null; }
    public static <R> R gestureTrackerOf(Object... a) { return null; }
    public static <R> R httpStackOf(Object... a) { return null; }
    public static <R> R inspectorOf(Object... a) { return null; }
    public static <R> R measurementOf(Object... a) { return null; }
    public static <R> R mediationConfigOf(Object... a) { return null; }
    public static <R> R networkInfoOf(Object... a) { return null; }
    public static <R> R networkStateOf(Object... a) { return null; }
    public static <R> R offlineSignalsOf(Object... a) { return null; }
    public static <R> R preferencesStoreOf(Object... a) { return null; }
    public static <R> R privacySettingsOf(Object... a) { return null; }
    public static <R> R rendererRegistryOf(Object... a) { return null; }
    public static <R> R requestTrackerOf(Object... a) { return null; }
    public static <R> R scionOf(Object... a) { return null; }
    public static <R> R sessionStateOf(Object... a) { return null; }
    public static <R> R signalSourceOf(Object... a) { return null; }
    public static <R> R timezoneSourceOf(Object... a) { return null; }
    public static <R> R topicsStoreOf(Object... a) { return null; }
    public static <R> R uiHandlerOf(Object... a) { return null; }
    public static <R> R uriHandlerOf(Object... a) { return null; }
    public static <R> R versionInfoOf(Object... a) { return null; }
    public static <R> R webViewFactoryOf(Object... a) { return null; }
}

class CoreConfig { public CoreConfig(Object... a) {} }

class CoreServiceFactory { public CoreServiceFactory(Object... a) {} }

class CoreServices { public CoreServices(Object... a) {} }

class CoreServicesAccessor { public CoreServicesAccessor(Object... a) {} }

class CoreServicesBinding { public CoreServicesBinding(Object... a) {} }

class CoreServicesSource { public CoreServicesSource(Object... a) {} }

class DebugSenderFactory { public DebugSenderFactory(Object... a) {} }

class DecoderFactory { public DecoderFactory(Object... a) {} }

class DefaultBindings { public DefaultBindings(Object... a) {} }

class DelayedFactory { public DelayedFactory(Object... a) {} }

class DelayedSignalFactory { public DelayedSignalFactory(Object... a) {} }

class DeviceSignalFactory { public DeviceSignalFactory(Object... a) {} }

class DeviceSignalSource { public DeviceSignalSource(Object... a) {} }

class DisplayFactory { public DisplayFactory(Object... a) {} }

class DisplaySignalSource { public DisplaySignalSource(Object... a) {} }

class DownloadFactory { public DownloadFactory(Object... a) {} }

class Downloader { public Downloader(Object... a) {} }

class EagerFactory { public EagerFactory(Object... a) {} }

class EmptySignalFactory { public EmptySignalFactory(Object... a) {} }

class EnvironmentSignal { public EnvironmentSignal(Object... a) {} }

class EventFactory { public EventFactory(Object... a) {} }

class EventHandler { public EventHandler(Object... a) {} }

class EventListenerSetFactory { public EventListenerSetFactory(Object... a) {} }

class EventLogger { public EventLogger(Object... a) {} }

class EventMonitorFactory { public EventMonitorFactory(Object... a) {} }

class EventRelayFactory { public EventRelayFactory(Object... a) {} }

class EventSignalSource { public EventSignalSource(Object... a) {} }

class ExecutorFactory { public ExecutorFactory(Object... a) {} }

class ExecutorTaskFactory { public ExecutorTaskFactory(Object... a) {} }

class ExternalRendererFactory { public ExternalRendererFactory(Object... a) {} }

class ExtraOptions { public ExtraOptions(Object... a) {} }

class FetchFactory { public FetchFactory(Object... a) {} }

class FileHolderFactory { public FileHolderFactory(Object... a) {} }

class FirstPartyAdFactory { public FirstPartyAdFactory(Object... a) {} }

class FirstPartyErrorFactory { public FirstPartyErrorFactory(Object... a) {} }

class FirstPartyLoaderFactory { public FirstPartyLoaderFactory(Object... a) {} }

class FirstPartyPipelineFactory { public FirstPartyPipelineFactory(Object... a) {} }

class FirstPartyRendererBinding { public FirstPartyRendererBinding(Object... a) {} }

class FirstPartyRendererFactory { public FirstPartyRendererFactory(Object... a) {} }

class FirstPartyRequestFactory { public FirstPartyRequestFactory(Object... a) {} }

class FirstPartyResolverFactory { public FirstPartyResolverFactory(Object... a) {} }

class FlagBindings { public FlagBindings(Object... a) {} }

class FlagFactory { public FlagFactory(Object... a) {} }

class FlagSignal { public FlagSignal(Object... a) {} }

class GatewayFactory { public GatewayFactory(Object... a) {} }

class GestureFactory { public GestureFactory(Object... a) {} }

class GestureMonitorFactory { public GestureMonitorFactory(Object... a) {} }

class HandlerFactory { public HandlerFactory(Object... a) {} }

class HostContextFactory { public HostContextFactory(Object... a) {} }

class HostKeyFactory { public HostKeyFactory(Object... a) {} }

class HostListenerFactory { public HostListenerFactory(Object... a) {} }

class HostModule {
    public Object appInfo;
    public HostModule(Object... a) {}
}

class HostModuleProvider { public HostModuleProvider(Object... a) {} }

class HostModuleSignalSource { public HostModuleSignalSource(Object... a) {} }

class HostRecursionFactory { public HostRecursionFactory(Object... a) {} }

class HostRequestFactory { public HostRequestFactory(Object... a) {} }

class HostSignalSource { public HostSignalSource(Object... a) {} }

class HostStateFactory { public HostStateFactory(Object... a) {} }

class HostTimeFactory { public HostTimeFactory(Object... a) {} }

class HttpClient { public HttpClient(Object... a) {} }

class HttpClientFactory { public HttpClientFactory(Object... a) {} }

class HubClientFactory { public HubClientFactory(Object... a) {} }

class ImpressionTrackerFactory { public ImpressionTrackerFactory(Object... a) {} }

class InAppFactory { public InAppFactory(Object... a) {} }

class InspectorDataFactory { public InspectorDataFactory(Object... a) {} }

class InspectorFactory { public InspectorFactory(Object... a) {} }

class InspectorSignalFactory { public InspectorSignalFactory(Object... a) {} }

class InspectorSignalSource { public InspectorSignalSource(Object... a) {} }

class InstallSignal { public InstallSignal(Object... a) {} }

class InstanceBinding {
    public InstanceBinding(Object... a) {}
    public static <R> R of(Object... a) { return null; }
    public static <R> R ofNullable(Object... a) { return null; }
}

class InstanceProvider {
    public InstanceProvider(Object... a) {}
    public static <R> R of(Object... a) { return null; }
    public static <R> R ofNullable(Object... a) { return null; }
}

class InterstitialRendererFactory { public InterstitialRendererFactory(Object... a) {} }

class JobFactory { public JobFactory(Object... a) {} }

class JsMethodRegistry { public JsMethodRegistry(Object... a) {} }

class JsonAdapterFactory { public JsonAdapterFactory(Object... a) {} }

class LazyBinding {
    public LazyBinding(Object... a) {}
    public static <R> R of(Object... a) { return null; }
}

class LazyProvider {
    public LazyProvider(Object... a) {}
    public static <R> R of(Object... a) { return null; }
}

class LazyProviderMap {
    public LazyProviderMap(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class LazyProviderMapBuilder {
    public LazyProviderMapBuilder(Object... a) {}
    public <R> R build(Object... a) { return null; }
    public <R> R put(Object... a) { return null; }
}

class LinkResolverFactory { public LinkResolverFactory(Object... a) {} }

class LinkedFactory { public LinkedFactory(Object... a) {} }

class ListenerBindingFactory { public ListenerBindingFactory(Object... a) {} }

class ListenerDispatcherFactory { public ListenerDispatcherFactory(Object... a) {} }

class ListenerFactory { public ListenerFactory(Object... a) {} }

class ListenerGroup { public ListenerGroup(Object... a) {} }

class ListenerGroupFactory { public ListenerGroupFactory(Object... a) {} }

class ListenerSetFactory { public ListenerSetFactory(Object... a) {} }

class ListenerSetWrapper { public ListenerSetWrapper(Object... a) {} }

class LoaderFactory { public LoaderFactory(Object... a) {} }

class LoaderQueueFactory { public LoaderQueueFactory(Object... a) {} }

class LoaderTask { public LoaderTask(Object... a) {} }

class LocaleSignal { public LocaleSignal(Object... a) {} }

class LocaleSignalFactory { public LocaleSignalFactory(Object... a) {} }

class LocaleSignalSource { public LocaleSignalSource(Object... a) {} }

class LocationSignalFactory { public LocationSignalFactory(Object... a) {} }

class LocationSignalSource { public LocationSignalSource(Object... a) {} }

class LoggingFactory { public LoggingFactory(Object... a) {} }

class LoggingSignal { public LoggingSignal(Object... a) {} }

class ManagerFactory { public ManagerFactory(Object... a) {} }

class MapProvider {
    public static int marker;
    public MapProvider(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class MapProviderBuilder {
    public MapProviderBuilder(Object... a) {}
    public <R> R build(Object... a) { return null; }
    public <R> R put(Object... a) { return null; }
    public <R> R putEntry(Object... a) { return null; }
}

class MeasureSessionFactory { public MeasureSessionFactory(Object... a) {} }

class MeasurementBinding { public MeasurementBinding(Object... a) {} }

class MeasurementFactory { public MeasurementFactory(Object... a) {} }

class MeasurementSettings { public MeasurementSettings(Object... a) {} }

class MeasurementSignal { public MeasurementSignal(Object... a) {} }

class MeasurementSignalFactory { public MeasurementSignalFactory(Object... a) {} }

class MediaDefaults {
    public static Object provider;
    public MediaDefaults(Object... a) {}
}

class MediationFactory { public MediationFactory(Object... a) {} }

class MemorySignalFactory { public MemorySignalFactory(Object... a) {} }

class MemorySignalSource { public MemorySignalSource(Object... a) {} }

class MessageHandlerFactory { public MessageHandlerFactory(Object... a) {} }

class ModuleBindingFactory { public ModuleBindingFactory(Object... a) {} }

class ModuleDefaults { public ModuleDefaults(Object... a) {} }

class MonitorFactory { public MonitorFactory(Object... a) {} }

class MraidHelperFactory { public MraidHelperFactory(Object... a) {} }

class MraidRendererFactory { public MraidRendererFactory(Object... a) {} }

class NativeRendererComponent { public NativeRendererComponent(Object... a) {} }

class NativeStatsProvider { public NativeStatsProvider(Object... a) {} }

class NetworkAdapterFactory { public NetworkAdapterFactory(Object... a) {} }

class NetworkClient { public NetworkClient(Object... a) {} }

class NetworkConfigFactory { public NetworkConfigFactory(Object... a) {} }

class NetworkContextFactory { public NetworkContextFactory(Object... a) {} }

class NetworkCookieFactory { public NetworkCookieFactory(Object... a) {} }

class NetworkDispatcherFactory { public NetworkDispatcherFactory(Object... a) {} }

class NetworkLoaderFactory { public NetworkLoaderFactory(Object... a) {} }

class NetworkMappingFactory { public NetworkMappingFactory(Object... a) {} }

class NetworkMonitorFactory { public NetworkMonitorFactory(Object... a) {} }

class NetworkRendererFactory { public NetworkRendererFactory(Object... a) {} }

class NetworkRequestFactory { public NetworkRequestFactory(Object... a) {} }

class NetworkResponseFactory { public NetworkResponseFactory(Object... a) {} }

class NetworkSettingsBinding { public NetworkSettingsBinding(Object... a) {} }

class NetworkSignalFactory { public NetworkSignalFactory(Object... a) {} }

class NetworkSignalSource { public NetworkSignalSource(Object... a) {} }

class NetworkStoreFactory { public NetworkStoreFactory(Object... a) {} }

class NetworkWatcherFactory { public NetworkWatcherFactory(Object... a) {} }

class NoticeFactory { public NoticeFactory(Object... a) {} }

class NotificationFactory { public NotificationFactory(Object... a) {} }

class ObservationFactory { public ObservationFactory(Object... a) {} }

class OfflineStore { public OfflineStore(Object... a) {} }

class OptionFactory { public OptionFactory(Object... a) {} }

class OptionsFactory { public OptionsFactory(Object... a) {} }

class OptionsSignalSource { public OptionsSignalSource(Object... a) {} }

class OverlayViewFactory { public OverlayViewFactory(Object... a) {} }

class PackageInfoFactory { public PackageInfoFactory(Object... a) {} }

class PackageSignal { public PackageSignal(Object... a) {} }

class PackageSignalFactory { public PackageSignalFactory(Object... a) {} }

class PackageSignalSource { public PackageSignalSource(Object... a) {} }

class PairFactory { public PairFactory(Object... a) {} }

class ParamsSignal { public ParamsSignal(Object... a) {} }

class ParamsSignalFactory { public ParamsSignalFactory(Object... a) {} }

class ParentComponent extends bc0 {
    public ads.core.ValueProvider bundleSource;
    public ads.core.InstanceProvider clockInstance;
    public ads.core.ValueProvider clockProvider;
    public ads.core.ValueProvider configSource;
    public ads.core.ValueProvider configStore;
    public ads.core.ContentSettings contentSettings;
    public ads.core.ContextFactory contextFactory;
    public ads.core.ValueProvider inspectorProvider;
    public ads.core.MeasurementSettings measurementSettings;
    public ads.core.ValueProvider renderInBrowserProvider;
    public ads.core.ValueProvider requestQueue;
    public ads.core.Settings settingsFactory;
    public ads.core.ValueProvider signalsSource;
    public ads.core.ValueProvider topicsSource;
    public ads.core.VersionInfo versionInfo;
    public ParentComponent(Object... a) {}
    public static <R> R adFormatsOf(Object... a) { return null; }
    public static <R> R adIdProviderOf(Object... a) { return null; }
    public static <R> R adapterRegistryOf(Object... a) { return null; }
    public static <R> R appContextOf(Object... a) { return null; }
    public static <R> R appSetIdOf(Object... a) { return null; }
    public static <R> R backgroundExecutorOf(Object... a) { return null; }
    public static <R> R bundleStoreOf(Object... a) { return null; }
    public static <R> R cacheDirOf(Object... a) { return null; }
    public static <R> R cacheProviderOf(Object... a) { return null; }
    public static <R> R clockOf(Object... a) { return null; }
    public static <R> R consentStoreOf(Object... a) { return null; }
    public static <R> R contentSettingsOf(Object... a) { return null; }
    public static <R> R contextOf(Object... a) { return null; }
    public static <R> R cookieManagerOf(Object... a) { return null; }
    public static <R> R cookieStoreOf(Object... a) { return null; }
    public static <R> R debugSettingsOf(Object... a) { return null; }
    public static <R> R deviceInfoOf(Object... a) { return null; }
    public static <R> R downloaderOf(Object... a) { return null; }
    public static <R> R eventLoggerOf(Object... a) { return null; }
    public static <R> R gmsVersionOf(Object... a) { return null; }
    public static <R> R httpClientOf(Object... a) { return null; }
    public static <R> R inspectorOf(Object... a) { return null; }
    public static <R> R lifecycleOf(Object... a) { return null; }
    public static <R> R loaderFactoryOf(Object... a) { return null; }
    public static <R> R locationOf(Object... a) { return null; }
    public static <R> R memoryInfoOf(Object... a) { return null; }
    public static <R> R networkExecutorOf(Object... a) { return null; }
    public static <R> R networkStateOf(Object... a) { return null; }
    public static <R> R offlineStoreOf(Object... a) { return null; }
    public static <R> R packageInfoOf(Object... a) { return null; }
    public static <R> R rendererFactoryOf(Object... a) { return null; }
    public static <R> R requestStoreOf(Object... a) { return null; }
    public static <R> R rtbAdapterRegistryOf(Object... a) { return null; }
    public static <R> R scheduledExecutorOf(Object... a) { return null; }
    public static <R> R sessionStoreOf(Object... a) { return null; }
    public static <R> R settingsOf(Object... a) { return null; }
    public static <R> R sharedSignalOf(Object... a) { return null; }
    public static <R> R signalExecutorOf(Object... a) { return null; }
    public static <R> R storageStatsOf(Object... a) { return null; }
    public static <R> R timerOf(Object... a) { return null; }
    public static <R> R uiExecutorOf(Object... a) { return null; }
    public static <R> R urlRewriterOf(Object... a) { return null; }
    public static <R> R userAgentOf(Object... a) { return null; }
    public static <R> R versionInfoOf(Object... a) { return null; }
    public static <R> R webViewFactoryOf(Object... a) { return null; }
    public static <R> R webViewOf(Object... a) { return null; }
}

class PingFactory { public PingFactory(Object... a) {} }

class PlatformInfo { public PlatformInfo(Object... a) {} }

class PlatformSignal { public PlatformSignal(Object... a) {} }

class PreferenceFactory { public PreferenceFactory(Object... a) {} }

class PreferenceSignalFactory { public PreferenceSignalFactory(Object... a) {} }

class PrefetchCacheFactory { public PrefetchCacheFactory(Object... a) {} }

class PrefetchFactory { public PrefetchFactory(Object... a) {} }

class PrefetchLoaderFactory { public PrefetchLoaderFactory(Object... a) {} }

class PreloadFactory { public PreloadFactory(Object... a) {} }

class PreloadLoaderFactory { public PreloadLoaderFactory(Object... a) {} }

class PreloadRequestFactory { public PreloadRequestFactory(Object... a) {} }

class PreloadSourceFactory { public PreloadSourceFactory(Object... a) {} }

class PrivacySignalFactory { public PrivacySignalFactory(Object... a) {} }

class ProviderMap {
    public static int sizeHint;
    public ProviderMap(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class ProviderMapBuilder {
    public ProviderMapBuilder(Object... a) {}
    public <R> R build(Object... a) { return null; }
    public <R> R put(Object... a) { return null; }
    public <R> R putFactory(Object... a) { return null; }
}

class ProviderMapProvider {
    public ProviderMapProvider(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class ProviderSet {
    public static int sizeHint;
    public ProviderSet(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class ProviderSetBuilder { public ProviderSetBuilder(Object... a) {} }

class QueueFactory { public QueueFactory(Object... a) {} }

class QueueSignalFactory { public QueueSignalFactory(Object... a) {} }

class RecursiveConfigFactory { public RecursiveConfigFactory(Object... a) {} }

class RecursiveListenerFactory { public RecursiveListenerFactory(Object... a) {} }

class RecursiveRendererFactory { public RecursiveRendererFactory(Object... a) {} }

class RenderInBrowserFactory { public RenderInBrowserFactory(Object... a) {} }

class RenderParams { public RenderParams(Object... a) {} }

class RenderParamsBinding { public RenderParamsBinding(Object... a) {} }

class Renderer { public Renderer(Object... a) {} }

class RendererBindings { public RendererBindings(Object... a) {} }

class RendererChooserFactory { public RendererChooserFactory(Object... a) {} }

abstract class RendererComponentBase {
    public abstract AdManager getAdManager();
    public abstract SignalsProvider getSignalsProvider();
    public abstract BannerRendererComponent createBannerRenderer(AdRendererService adRendererService, RenderParams errorProvider, StatsProvider statsProvider);
    public abstract NativeRendererComponent createNativeRenderer(AdRendererService adRendererService, RenderParams errorProvider, NativeStatsProvider statsProvider);
}

class RendererDefaults { public RendererDefaults(Object... a) {} }

class RendererFactory { public RendererFactory(Object... a) {} }

class RendererFactoryBinding { public RendererFactoryBinding(Object... a) {} }

class RendererFallbackFactory { public RendererFallbackFactory(Object... a) {} }

class RendererModule extends u51 { public RendererModule(Object... a) {} }

class RendererRegistryFactory { public RendererRegistryFactory(Object... a) {} }

class RendererRouterFactory { public RendererRouterFactory(Object... a) {} }

class RendererSelectorFactory { public RendererSelectorFactory(Object... a) {} }

class RendererSettings { public RendererSettings(Object... a) {} }

class RendererSetup { public RendererSetup(Object... a) {} }

class RendererSetupSource { public RendererSetupSource(Object... a) {} }

class RendererSourceFactory { public RendererSourceFactory(Object... a) {} }

class RendererTaskFactory { public RendererTaskFactory(Object... a) {} }

class RequestBuilderFactory { public RequestBuilderFactory(Object... a) {} }

class RequestComponent { public RequestComponent(Object... a) {} }

class RequestConfigFactory { public RequestConfigFactory(Object... a) {} }

class RequestController { public RequestController(Object... a) {} }

class RequestControllerFactory { public RequestControllerFactory(Object... a) {} }

class RequestDelegate extends ei0 { public RequestDelegate(Object... a) {} }

class RequestFactory { public RequestFactory(Object... a) {} }

class RequestHandlerFactory { public RequestHandlerFactory(Object... a) {} }

class RequestInfoFactory { public RequestInfoFactory(Object... a) {} }

class RequestOptions { public RequestOptions(Object... a) {} }

class RequestParams { public RequestParams(Object... a) {} }

class RequestQueueFactory { public RequestQueueFactory(Object... a) {} }

class RequestSignal { public RequestSignal(Object... a) {} }

class RequestSignalFactory { public RequestSignalFactory(Object... a) {} }

class RequestSignalSource { public RequestSignalSource(Object... a) {} }

class RequestTaskFactory { public RequestTaskFactory(Object... a) {} }

class ResolvedFactory { public ResolvedFactory(Object... a) {} }

class ResolverFactory { public ResolverFactory(Object... a) {} }

class ResourceSignal { public ResourceSignal(Object... a) {} }

class ResponseCacheFactory { public ResponseCacheFactory(Object... a) {} }

class ResponseHandlerFactory { public ResponseHandlerFactory(Object... a) {} }

class ResponseParserFactory { public ResponseParserFactory(Object... a) {} }

class ResponseProcessorFactory { public ResponseProcessorFactory(Object... a) {} }

class ResponseRouterFactory { public ResponseRouterFactory(Object... a) {} }

class ResponseStoreFactory { public ResponseStoreFactory(Object... a) {} }

class ResultCallback { public ResultCallback(Object... a) {} }

class ResultFactory { public ResultFactory(Object... a) {} }

class RtbAdapterFactory { public RtbAdapterFactory(Object... a) {} }

class RtbConfigFactory { public RtbConfigFactory(Object... a) {} }

class RtbRendererFactory { public RtbRendererFactory(Object... a) {} }

class ScreenSignal { public ScreenSignal(Object... a) {} }

class ScreenSignalFactory { public ScreenSignalFactory(Object... a) {} }

class ScreenSignalSource { public ScreenSignalSource(Object... a) {} }

class SdkBindingFactory { public SdkBindingFactory(Object... a) {} }

class SdkHolderFactory { public SdkHolderFactory(Object... a) {} }

class SdkSignalSource { public SdkSignalSource(Object... a) {} }

class SessionFactory { public SessionFactory(Object... a) {} }

class SessionLoaderFactory { public SessionLoaderFactory(Object... a) {} }

class SessionMonitorFactory { public SessionMonitorFactory(Object... a) {} }

class SessionSignal { public SessionSignal(Object... a) {} }

class SessionStateFactory { public SessionStateFactory(Object... a) {} }

class SetBackedFactory { public SetBackedFactory(Object... a) {} }

class SetConsumerFactory { public SetConsumerFactory(Object... a) {} }

class SetProvider {
    public static int marker;
    public SetProvider(Object... a) {}
    public static <R> R builder(Object... a) { return null; }
}

class SetProviderBuilder { public SetProviderBuilder(Object... a) {} }

class SetWrapperFactory { public SetWrapperFactory(Object... a) {} }

class SettingDefaults { public SettingDefaults(Object... a) {} }

class SettingFactory { public SettingFactory(Object... a) {} }

class Settings { public Settings(Object... a) {} }

class SettingsDispatcherFactory { public SettingsDispatcherFactory(Object... a) {} }

class SettingsLoader { public SettingsLoader(Object... a) {} }

class SettingsSetFactory { public SettingsSetFactory(Object... a) {} }

class SettingsSignalSource { public SettingsSignalSource(Object... a) {} }

class SetupCallbackFactory { public SetupCallbackFactory(Object... a) {} }

class SharedDefaults { public SharedDefaults(Object... a) {} }

class SignalAdapterFactory { public SignalAdapterFactory(Object... a) {} }

class SignalAggregator { public SignalAggregator(Object... a) {} }

class SignalBindingFactory { public SignalBindingFactory(Object... a) {} }

class SignalCacheFactory { public SignalCacheFactory(Object... a) {} }

class SignalCollector { public SignalCollector(Object... a) {} }

class SignalCollectorFactory { public SignalCollectorFactory(Object... a) {} }

class SignalDelegateFactory { public SignalDelegateFactory(Object... a) {} }

class SignalFilterFactory { public SignalFilterFactory(Object... a) {} }

class SignalLoaderFactory { public SignalLoaderFactory(Object... a) {} }

class SignalMergeFactory { public SignalMergeFactory(Object... a) {} }

class SignalOptions { public SignalOptions(Object... a) {} }

class SignalSetFactory { public SignalSetFactory(Object... a) {} }

class SignalStage {
    public static Object RENDERER;
    public static Object SIGNALS;
    public SignalStage(Object... a) {}
}

class SignalTaskFactory { public SignalTaskFactory(Object... a) {} }

class SignalTimeoutFactory { public SignalTimeoutFactory(Object... a) {} }

class SignalType {
    public static Object RENDERER;
    public static Object SIGNALS;
    public SignalType(Object... a) {}
}

class SignalWrapperFactory { public SignalWrapperFactory(Object... a) {} }

class Signals { public Signals(Object... a) {} }

class SignalsProvider { public SignalsProvider(Object... a) {} }

class SingleCachingProvider {
    public SingleCachingProvider(Object... a) {}
    public static <R> R of(Object... a) { return null; }
}

class SourceFactory { public SourceFactory(Object... a) {} }

class Stage {
    public static Object RENDERER;
    public static Object SIGNALS;
    public Stage(Object... a) {}
}

class StageStorageFactory { public StageStorageFactory(Object... a) {} }

class StateFactory { public StateFactory(Object... a) {} }

class StateHolderFactory { public StateHolderFactory(Object... a) {} }

class StaticBindings { public StaticBindings(Object... a) {} }

class StatsProvider { public StatsProvider(Object... a) {} }

class StorageFactory { public StorageFactory(Object... a) {} }

class StorageSignal { public StorageSignal(Object... a) {} }

class StorageSignalFactory { public StorageSignalFactory(Object... a) {} }

class StorageSignalSource { public StorageSignalSource(Object... a) {} }

class StoreAccessFactory { public StoreAccessFactory(Object... a) {} }

class StoreFactory { public StoreFactory(Object... a) {} }

class SwitchingProvider { public SwitchingProvider(Object... a) {} }

class TaskFactory { public TaskFactory(Object... a) {} }

class TestModeFactory { public TestModeFactory(Object... a) {} }

class ThirdPartyAdapterFactory { public ThirdPartyAdapterFactory(Object... a) {} }

class ThirdPartyRendererFactory { public ThirdPartyRendererFactory(Object... a) {} }

class ThreadDefaults { public ThreadDefaults(Object... a) {} }

class TimeDefaults { public TimeDefaults(Object... a) {} }

class TimedFactory { public TimedFactory(Object... a) {} }

class TimeoutFactory { public TimeoutFactory(Object... a) {} }

class TimerFactory { public TimerFactory(Object... a) {} }

class TimezoneSignalFactory { public TimezoneSignalFactory(Object... a) {} }

class TokenFactory { public TokenFactory(Object... a) {} }

class TokenLoaderFactory { public TokenLoaderFactory(Object... a) {} }

class TokenSignalSource { public TokenSignalSource(Object... a) {} }

class TokenSource { public TokenSource(Object... a) {} }

class TopicsApiClient { public TopicsApiClient(Object... a) {} }

class TopicsApiFactory { public TopicsApiFactory(Object... a) {} }

class TopicsBindings { public TopicsBindings(Object... a) {} }

class TopicsCacheFactory { public TopicsCacheFactory(Object... a) {} }

class TopicsCacheHolderFactory { public TopicsCacheHolderFactory(Object... a) {} }

class TopicsClientFactory { public TopicsClientFactory(Object... a) {} }

class TopicsFactory { public TopicsFactory(Object... a) {} }

class TopicsFetcherFactory { public TopicsFetcherFactory(Object... a) {} }

class TopicsHandler { public TopicsHandler(Object... a) {} }

class TopicsLoaderFactory { public TopicsLoaderFactory(Object... a) {} }

class TopicsObserverFactory { public TopicsObserverFactory(Object... a) {} }

class TopicsRequestFactory { public TopicsRequestFactory(Object... a) {} }

class TopicsSignal { public TopicsSignal(Object... a) {} }

class TopicsSignalFactory { public TopicsSignalFactory(Object... a) {} }

class TransportFactory { public TransportFactory(Object... a) {} }

class TripleFactory { public TripleFactory(Object... a) {} }

class TypedStoreFactory { public TypedStoreFactory(Object... a) {} }

class UrlResolverFactory { public UrlResolverFactory(Object... a) {} }

class UrlRewriter { public UrlRewriter(Object... a) {} }

class ValueFactory { public ValueFactory(Object... a) {} }

class ValueProvider {
    public ValueProvider(Object... a) {}
    public <R> R get(Object... a) { return null; }
}

class VastRendererFactory { public VastRendererFactory(Object... a) {} }

class VersionInfo { public VersionInfo(Object... a) {} }

class VersionSignalFactory { public VersionSignalFactory(Object... a) {} }

class VersionSignalSource { public VersionSignalSource(Object... a) {} }

class VideoHelperFactory { public VideoHelperFactory(Object... a) {} }

class VideoSettingsFactory { public VideoSettingsFactory(Object... a) {} }

class VideoStore { public VideoStore(Object... a) {} }

class ViewHolderFactory { public ViewHolderFactory(Object... a) {} }

class WebViewClientFactory { public WebViewClientFactory(Object... a) {} }

class a61 { public a61(Object... a) {} }

class a81 { public a81(Object... a) {} }

class aa1 { public aa1(Object... a) {} }

class ac1 { public ac1(Object... a) {} }

class af0 { public af0(Object... a) {} }

class aj1 { public aj1(Object... a) {} }

class am0 { public am0(Object... a) {} }

class b01 { public b01(Object... a) {} }

class bc0 {
    public Object E;
    public Object F;
    public Object H;
    public Object J;
    public Object K;
    public Object L;
    public Object V;
    public Object X;
    public Object Y;
    public Object Z;
    public Object a0;
    public Object c0;
    public Object d0;
    public Object e0;
    public Object f0;
    public Object f_4;
    public Object g;
    public Object g0;
    public Object h;
    public Object h0;
    public Object i;
    public Object i0;
    public Object j0;
    public Object k;
    public Object k0;
    public Object l;
    public Object n;
    public Object o;
    public Object r;
    public Object t;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public bc0(Object... a) {}
    public static <R> R B(Object... a) { return null; }
    public static <R> R C(Object... a) { return null; }
    public static <R> R E(Object... a) { return null; }
    public static <R> R G(Object... a) { return null; }
    public static <R> R I(Object... a) { return null; }
    public static <R> R K(Object... a) { return null; }
    public static <R> R L(Object... a) { return null; }
    public static <R> R M(Object... a) { return null; }
    public static <R> R N(Object... a) { return null; }
    public static <R> R O(Object... a) { return null; }
    public static <R> R P(Object... a) { return null; }
    public static <R> R Q(Object... a) { return null; }
    public static <R> R V(Object... a) { return null; }
    public static <R> R W(Object... a) { return null; }
    public static <R> R Y(Object... a) { return null; }
    public static <R> R Z(Object... a) { return null; }
    public static <R> R b0(Object... a) { return null; }
    public static <R> R d0(Object... a) { return null; }
    public static <R> R e0(Object... a) { return null; }
    public static <R> R f0(Object... a) { return null; }
    public static <R> R g0(Object... a) { return null; }
    public static <R> R h0(Object... a) { return null; }
    public static <R> R l0(Object... a) { return null; }
    public static <R> R m0(Object... a) { return null; }
    public static <R> R n0(Object... a) { return null; }
    public static <R> R r(Object... a) { return null; }
    public static <R> R s(Object... a) { return null; }
    public static <R> R u(Object... a) { return null; }
    public static <R> R w(Object... a) { return null; }
}

class bf1 { public bf1(Object... a) {} }

class bl0 { public bl0(Object... a) {} }

class bm0 { public bm0(Object... a) {} }

class by0 { public by0(Object... a) {} }

class c31 { public c31(Object... a) {} }

class c91 { public c91(Object... a) {} }

class cb0 { public cb0(Object... a) {} }

class cf0 { public cf0(Object... a) {} }

class cj0 { public cj0(Object... a) {} }

class co0 { public co0(Object... a) {} }

class cu0 { public cu0(Object... a) {} }

class db0 { public db0(Object... a) {} }

class de0 { public de0(Object... a) {} }

class df0 { public df0(Object... a) {} }

class dm0 { public dm0(Object... a) {} }

class dx0 { public dx0(Object... a) {} }

class e81 { public e81(Object... a) {} }

class ef0 { public ef0(Object... a) {} }

class ei0 { public ei0(Object... a) {} }

class em0 { public em0(Object... a) {} }

class eo {
    public static Object i;
    public eo(Object... a) {}
}

class ey0 { public ey0(Object... a) {} }

class f01 { public f01(Object... a) {} }

class f31 { public f31(Object... a) {} }

class fc1 { public fc1(Object... a) {} }

class fi0 { public fi0(Object... a) {} }

class fz0 { public fz0(Object... a) {} }

class gb0 { public gb0(Object... a) {} }

class gd0 { public gd0(Object... a) {} }

class gg0 { public gg0(Object... a) {} }

class gh0 { public gh0(Object... a) {} }

class gi0 { public gi0(Object... a) {} }

class gm0 { public gm0(Object... a) {} }

class gs0 { public gs0(Object... a) {} }

class gt0 { public gt0(Object... a) {} }

class gx0 { public gx0(Object... a) {} }

class h51 { public h51(Object... a) {} }

class ha1 { public ha1(Object... a) {} }

class hb0 { public hb0(Object... a) {} }

class hb1 { public hb1(Object... a) {} }

class he2 {
    public he2(Object... a) {}
    public static <R> R c(Object... a) { return null; }
}

class hj0 { public hj0(Object... a) {} }

class hy0 { public hy0(Object... a) {} }

class i01 { public i01(Object... a) {} }

class i71 { public i71(Object... a) {} }

class i81 { public i81(Object... a) {} }

class ib0 { public ib0(Object... a) {} }

class ih1 { public ih1(Object... a) {} }

class ij0 { public ij0(Object... a) {} }

class j41 { public j41(Object... a) {} }

class je2 {
    public je2(Object... a) {}
    public static <R> R a(Object... a) { return null; }
    public static <R> R c(Object... a) { return null; }
}

class jh0 { public jh0(Object... a) {} }

class ji0 { public ji0(Object... a) {} }

class jj0 { public jj0(Object... a) {} }

class k40 { public k40(Object... a) {} }

class k91 { public k91(Object... a) {} }

class ke2 {
    public ke2(Object... a) {}
    public <R> R c(Object... a) { return null; }
    public <R> R f(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
}

class kg0 { public kg0(Object... a) {} }

class kj0 { public kj0(Object... a) {} }

class ky0 { public ky0(Object... a) {} }

class la1 { public la1(Object... a) {} }

class lc1 { public lc1(Object... a) {} }

class ld0 { public ld0(Object... a) {} }

class le0 { public le0(Object... a) {} }

class le2 {
    public static int b;
    public le2(Object... a) {}
    public static <R> R a(Object... a) { return null; }
}

class lg0 { public lg0(Object... a) {} }

class lj0 { public lj0(Object... a) {} }

class ln0 { public ln0(Object... a) {} }

class m11 { public m11(Object... a) {} }

class m41 { public m41(Object... a) {} }

class me2 {
    public me2(Object... a) {}
    public <R> R c(Object... a) { return null; }
    public <R> R f(Object... a) { return null; }
}

class mi0 { public mi0(Object... a) {} }

class mj0 { public mj0(Object... a) {} }

class n41 { public n41(Object... a) {} }

class n51 { public n51(Object... a) {} }

class nb0 { public nb0(Object... a) {} }

class nc0 { public nc0(Object... a) {} }

class ne2 {
    public ne2(Object... a) {}
    public static <R> R a(Object... a) { return null; }
}

class nf0 { public nf0(Object... a) {} }

class nj0 { public nj0(Object... a) {} }

class o81 { public o81(Object... a) {} }

class o91 { public o91(Object... a) {} }

class ob0 { public ob0(Object... a) {} }

class oe2 {
    public oe2(Object... a) {}
    public <R> R b(Object... a) { return null; }
}

class of0 { public of0(Object... a) {} }

class og0 { public og0(Object... a) {} }

class oj0 { public oj0(Object... a) {} }

class ov0 { public ov0(Object... a) {} }

class ox0 { public ox0(Object... a) {} }

class pb1 { public pb1(Object... a) {} }

class pe2 {
    public static int c;
    public pe2(Object... a) {}
    public static <R> R a(Object... a) { return null; }
}

class pj0 { public pj0(Object... a) {} }

class pz0 { public pz0(Object... a) {} }

class q71 { public q71(Object... a) {} }

class qa1 { public qa1(Object... a) {} }

class qd0 { public qd0(Object... a) {} }

class qe2 {
    public qe2(Object... a) {}
    public static <R> R a(Object... a) { return null; }
}

class qg0 { public qg0(Object... a) {} }

abstract class qn0 {
    public abstract fi0 a();
    public abstract vj0 b();
    public abstract nc0 c(ih1 request, ln0 callback);
}

class qs0 { public qs0(Object... a) {} }

class qt0 { public qt0(Object... a) {} }

class qx0 { public qx0(Object... a) {} }

class qy0 { public qy0(Object... a) {} }

class r81 { public r81(Object... a) {} }

class ri0 { public ri0(Object... a) {} }

class rw0 { public rw0(Object... a) {} }

class rz0 { public rz0(Object... a) {} }

class s91 { public s91(Object... a) {} }

class sb0 { public sb0(Object... a) {} }

class sn0 { public sn0(Object... a) {} }

class sx0 { public sx0(Object... a) {} }

class sy0 { public sy0(Object... a) {} }

class td0 { public td0(Object... a) {} }

class tf1 { public tf1(Object... a) {} }

class tw0 { public tw0(Object... a) {} }

class u31 { public u31(Object... a) {} }

class u51 { public u51(Object... a) {} }

class u81 { public u81(Object... a) {} }

class uc1 { public uc1(Object... a) {} }

class ui0 { public ui0(Object... a) {} }

class uy0 { public uy0(Object... a) {} }

class v51 { public v51(Object... a) {} }

class vj0 { public vj0(Object... a) {} }

class vw0 { public vw0(Object... a) {} }

class w40 { public w40(Object... a) {} }

class w51 { public w51(Object... a) {} }

class w71 { public w71(Object... a) {} }

class wb1 { public wb1(Object... a) {} }

class wd0 { public wd0(Object... a) {} }

class wi1 {
    public static Object RENDERER;
    public static Object SIGNALS;
    public wi1(Object... a) {}
}

class wt0 { public wt0(Object... a) {} }

class ww0 { public ww0(Object... a) {} }

class wz0 { public wz0(Object... a) {} }

class x91 { public x91(Object... a) {} }

class y21 { public y21(Object... a) {} }

class ya0 { public ya0(Object... a) {} }

class yc1 { public yc1(Object... a) {} }

class za1 { public za1(Object... a) {} }

class ze0 { public ze0(Object... a) {} }

class zl0 { public zl0(Object... a) {} }

class zm0 { public zm0(Object... a) {} }
