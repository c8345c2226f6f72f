/*
 * Builds the whole object graph for one ad request during construction: many device, app and
 * context signal sources, several listener and event sets, two name-keyed function maps, a
 * name-keyed renderer map and a network adapter path, all of which feed adRequestProvider.
 * Construction has a fixed order. parent is stored first, then initCoreProviders fills the fields
 * that later steps read, then the constructor body builds the rest, and initExtraProviders runs
 * last because it reads providers the body assigns. After construction, a() and b() return what
 * their providers supply, and c() makes a fresh nc0 on every call from parent and this component.
 */
package ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import ads.core.*;

// Wires the providers used by one ad request and the renderers that display its result.
public final class RendererComponent extends qn0 {
    /**
     * Fields from here through gateHolder are all assigned by initExtraProviders, so they stay
     * null until the last step of the constructor.
     */
    public am0 firstRendererSetup;
    public oe2 signalsProvider;
    public oe2 lazyAdsProvider;
    public oe2 appMeasurementProvider;
    public oe2 consentProvider;
    public de0 settingsProvider;
    public hb0 contentProvider;
    public ai interstitialProvider;
    public oe2 bannerProvider;
    public n6.u0 rendererRegistry;
    public dm0 nativeRendererHolder;
    public oe2 webViewProvider;
    public am0 videoRendererHolder;
    public gm0 topicsHolder;
    public gh0 rendererFactory;
    public gg0 tagHolder;
    public oe2 adapterProvider;
    public ya0 eventHolder;
    public sb0 gateHolder;
    /**
     * Fields from here through dispatchProvider are all assigned by initCoreProviders, which runs
     * before the rest of the constructor body so that the body can pass these values on.
     */
    public oe2 mainProvider;
    public gg0 mainListenerFactory;
    public vw0 contextFactory;
    public oe2 clockProvider;
    public oe2 configurationProvider;
    public je2 componentHolder;
    public oe2 scopedConfigProvider;
    public oe2 configListenerProvider;
    public oj0 contextHolder;
    public oe2 sessionProvider;
    public oe2 bidProvider;
    public oe2 bidResponseProvider;
    public oe2 bidResponseListenerProvider;
    public oe2 pageProvider;
    public gd0 pageListenerFactory;
    public cb0 moduleListenerFactory;
    public oe2 eventTrackerProvider;
    public db0 eventTrackerListenerFactory;
    public oe2 signalsSourceProvider;
    public oe2 rendererSourceProvider;
    public oe2 viewProvider;
    public oe2 dispatchProvider;
    /**
     * Holds the same object as this, and c() passes it to each nc0 it creates.
     */
    public final RendererComponent self = this;
    /**
     * Supplies most shared inputs. The first part of the constructor reads its fields directly
     * (parent.i, parent.f_4 and so on), and the later part reads it through static accessors such
     * as bc0.f0(parent).
     */
    public final bc0 parent;
    /**
     * Passed to the listener aggregator, the recursive renderer factory and several of the module
     * factories stored below.
     */
    public final zl0 module;
    /**
     * Every final field from here down is assigned exactly once in the seven-argument constructor
     * body; the four-argument constructor reaches them only by delegating.
     */
    public final oe2 dispatchListenerProvider;
    public final oe2 sharedCacheProvider;
    public final oe2 cacheListenerProvider;
    public final oe2 eventEmitterProvider;
    public final oe2 adContextProvider;
    public final oe2 adContextListenerProvider;
    public final oe2 emitterContextProvider;
    public final oe2 loaderStateProvider;
    public final oe2 loaderProvider;
    public final oe2 reportingProvider;
    public final oe2 timingProvider;
    public final oe2 requestExecutorProvider;
    public final oe2 sessionStateProvider;
    public final oe2 sessionStateListenerProvider;
    public final oe2 sessionListenerSetProvider;
    public final oe2 adLoaderProvider;
    public final oe2 adLoaderListenerProvider;
    public final oe2 listenerAggregatorProvider;
    public final oe2 contentUrlOptedOutSettingProvider;
    public final oe2 privacyPreservingApiConsentProvider;
    public final oe2 moduleSessionProvider;
    public final oe2 rendererConfigProvider;
    public final oe2 defaultStateProvider;
    public final oe2 renderingStateProvider;
    public final oe2 rendererExecutorProvider;
    public final oe2 firstPartyConfigProvider;
    public final oe2 rendererMapProvider;
    public final oe2 scopedConfigListenerProvider;
    public final oe2 loaderListenerSetProvider;
    public final oe2 configObserverProvider;
    public final oe2 requestStateProvider;
    public final oe2 requestStateListenerProvider;
    public final oe2 trackingListenerProvider;
    public final oe2 bidResponseObserverProvider;
    public final oe2 networkListenerProvider;
    public final oe2 adRequestProvider;
    public final td0 pageObserverFactory;
    public final nf0 emptyListenerFactory;
    public final gb0 loaderObserverFactory;
    public final ob0 pageEventFactory;
    public final gb0 moduleObserverFactory;
    public final oe2 defaultSettingsProvider;
    public final wd0 defaultSettingsListenerFactory;
    public final lj0 moduleLoaderFactory;
    public final hb0 loaderEventFactory;
    public final oe2 configEventProvider;
    public final jh0 pageStateFactory;
    public final jh0 moduleStateFactory;
    public final nb0 moduleNotifierFactory;
    public final jh0 loaderStateFactory;
    public final oe2 configStateProvider;
    public final db0 pageDispatchFactory;
    public final bm0 moduleDispatchFactory;
    public final sb0 defaultEventFactory;
    public final ad0 defaultStateFactory;

    /**
     * The form AppComponent2.createRenderer calls: no context module, configuration or rendering
     * options.
     */
    public RendererComponent(bc0 parent, zl0 module, ei0 requestModule, u51 rendererModule) {
        // Passes null for contextModule, configuration and renderingOptions. Those nulls then
        // reach oj0, the componentHolder created by je2.c, the renderingOptions wrapper and every
        // other consumer of those arguments.
        this(parent, module, null, requestModule, rendererModule, null, null);
    }

    /**
     * Gathers the many dependencies of adRequestProvider, listenerAggregatorProvider and the
     * renderers, and stores the long-lived ones as fields.
     */
    public RendererComponent(bc0 parent, zl0 module, hj0 contextModule, ei0 requestModule, u51 rendererModule, tf1 configuration, bf1 renderingOptions) {
        this.parent = parent;
        this.module = module;
        // Must come after parent is assigned and before everything below. The following steps read
        // dispatchProvider, pageProvider, viewProvider, contextHolder, bidProvider, clockProvider,
        // contextFactory and sessionProvider, and those fields would still be null if this call
        // moved later.
        initCoreProviders(module, contextModule, configuration);
        ai emitterDefaults = l7.a_2.f;
        dispatchListenerProvider = he2.c(new ob0(dispatchProvider, 10));
        gb0 pageListener = new gb0(pageProvider);
        // sharedCacheProvider is reused beyond this cache chain, by adLoaderSource and by
        // networkAdapter. cacheReader is reused by adLoaderSource.
        sharedCacheProvider = he2.c(c0.a_2.B);
        rz0 cacheSource = new rz0(parent.i);
        wz0 cacheReader = new wz0(cacheSource, parent.g);
        b01 cacheLoader = new b01(cacheReader, parent.a0);
        i01 cacheManager = new i01(sharedCacheProvider, cacheLoader);
        cacheListenerProvider = he2.c(new db0(cacheManager, 12, null));
        // The builder sizes match the calls that follow: the first argument, 2, matches the two d
        // calls and the second, 2, matches the two a calls. Every pe2.a builder in this file keeps
        // that pairing.
        t5.k_2 emitterSetBuilder = pe2.a(2, 2);
        emitterSetBuilder.a(this.viewProvider);
        emitterSetBuilder.d(dispatchListenerProvider);
        emitterSetBuilder.a(pageListener);
        emitterSetBuilder.d(cacheListenerProvider);
        pe2 emitterSet = emitterSetBuilder.e();
        aj1 emitterListeners = new aj1(emitterSet);
        // Creates the event emitter that is shared widely. It also goes to emitterContextProvider,
        // requestBuilder, three of the renderers, renderingPipeline, responseHandler,
        // responseProcessor and adRequestProvider.
        eventEmitterProvider = he2.c(new cf0(emitterDefaults, parent.f_4, emitterListeners, 6));
        // This provider depends on contextModule, which is null on the four-argument path. It is a
        // common input here, reused by the tracker, the signal sources, the renderers and the
        // network response path.
        adContextProvider = he2.c(new jj0(contextModule, parent.i, 0));
        tw0 adContextTracker = new tw0(adContextProvider);
        adContextListenerProvider = he2.c(new ze0(adContextProvider, adContextTracker, 3));
        emitterContextProvider = he2.c(new qs0(eventEmitterProvider, adContextProvider, 3));
        // From here to buildListener, each source object is wrapped together with parent.f_4 in a
        // listener object. Only the listener is added to signalSetBuilder; the source itself is
        // not.
        q71 requestInfoSource = new q71(parent.c0, contextHolder, parent.i, parent.X);
        ri0 requestInfoListener = new ri0(requestInfoSource, parent.f_4, 3);
        t5.k_2 delegateSetBuilder = pe2.a(1, 0);
        // delegateFactory goes into delegateSet and is reused by delegateContextSource,
        // timingSignalSource, contextSignalSource and requestParamsSource. initCoreProviders
        // passes b5.f_2.Y directly to bidProvider.
        ad0 delegateFactory = b5.f_2.Y;
        delegateSetBuilder.d(delegateFactory);
        pe2 delegateSet = delegateSetBuilder.e();
        za1 delegateSource = new za1(parent.i, delegateSet);
        zm0 delegateListener = new zm0(delegateSource, parent.f_4, 3);
        w71 networkSource = new w71(parent.k, parent.w, parent.d0);
        w40 networkListener = new w40(networkSource, parent.f_4, 5);
        s91 contextSource = new s91(adContextProvider);
        cf0 contextListener = new cf0(contextSource, parent.f_4, 4);
        o91 appSource = new o91(parent.i);
        lg0 appListener = new lg0(appSource, parent.f_4, 3);
        u81 deviceSource = new u81(parent.i);
        zm0 deviceListener = new zm0(deviceSource, parent.f_4, 2);
        ac1 settingsSource = new ac1(parent.i, parent.l, parent.E);
        af0 settingsListener = new af0(settingsSource, parent.f_4, 3);
        lg0 storageListener = new lg0(parent.c0, parent.f_4, 4);
        uc1 screenSource = new uc1(parent.i);
        cf0 screenListener = new cf0(screenSource, parent.f_4, 5);
        le0 localeListener = new le0(parent.e0, parent.f_4, 5);
        new nf0(6, 0);
        gg0 batteryListener = new gg0(parent.f_4, 10);
        wb1 connectivitySource = new wb1(parent.x, parent.i);
        ze0 connectivityListener = new ze0(connectivitySource, parent.f_4, 5);
        new nf0(5, 0);
        db0 audioListener = new db0(parent.f_4, 15);
        qa1 packageSource = new qa1(parent.f0);
        u6.h0_2 packageListener = new u6.h0_2(packageSource, parent.f_4, 7);
        i81 identifierSource = new i81(parent.X);
        qs0 identifierListener = new qs0(identifierSource, parent.f_4, 4);
        fc1 timeSource = new fc1(parent.i);
        kg0 timeListener = new kg0(timeSource, parent.f_4, 6);
        je2 renderingOptionsInstance = je2.c(renderingOptions);
        c91 renderingOptionsSource = new c91(renderingOptionsInstance);
        ze0 renderingOptionsListener = new ze0(renderingOptionsSource, parent.f_4, 4);
        k91 delegateContextSource = new k91(parent.y, contextHolder, delegateFactory);
        kg0 delegateContextListener = new kg0(delegateContextSource, parent.f_4, 5);
        new nf0(4, 0);
        td0 memoryListener = new td0(parent.f_4, 9, 0);
        la1 preferenceSource = new la1(parent.F);
        ji0 preferenceListener = new ji0(preferenceSource, parent.f_4, 5);
        aa1 moduleContextSource = new aa1(contextHolder);
        ri0 moduleContextListener = new ri0(moduleContextSource, parent.f_4, 4);
        i71 versionSource = new i71(contextHolder, parent.V);
        ef0 versionListener = new ef0(versionSource, parent.f_4, 2);
        hb1 configSource = new hb1(parent.i, contextHolder, parent.l);
        le0 configListener = new le0(configSource, parent.f_4, 6);
        r81 flagSource = new r81(parent.l);
        u6.h0_2 flagListener = new u6.h0_2(flagSource, parent.f_4, 6);
        x91 displaySource = new x91(parent.i);
        ef0 displayListener = new ef0(displaySource, parent.f_4, 3);
        ha1 trackingSource = new ha1(parent.i, parent.g0);
        w40 trackingListener = new w40(trackingSource, parent.f_4, 6);
        a81 buildSource = new a81(parent.i);
        ji0 buildListener = new ji0(buildSource, parent.f_4, 4);
        // loaderStateProvider feeds loaderProvider, and loaderProvider in turn feeds loaderTracker
        // and the loader listeners, observers and factories further down. loaderTracker is also
        // passed to renderingStateProvider.
        loaderStateProvider = he2.c(new k40(parent.h, parent.Y, contextHolder, 1));
        loaderProvider = he2.c(new af0(parent.h, loaderStateProvider, 1));
        mj0 loaderTracker = new mj0(loaderProvider);
        // This loader signal source, like the other ones built down to systemSignalSource, goes
        // into signalSetBuilder as is, without a parent.f_4 listener wrapper.
        o81 loaderSignalSource = new o81(parent.i, loaderTracker, parent.o, loaderProvider, mainProvider, contextHolder, bidProvider, parent.h0, parent.i0);
        u6.h0_2 configurationSignalSource = new u6.h0_2(parent.h, contextHolder, 5);
        ib0 delegateSignalSource = new ib0(7, delegateSet);
        kj0 moduleInfo = new kj0(contextModule);
        n6.u0 moduleSignalSource = new n6.u0(moduleInfo, 11);
        of0 adContextSignalSource = new of0(adContextTracker, adContextListenerProvider, parent.i, bidProvider, 2);
        gd0 componentSignalSource = new gd0(componentHolder, 8);
        e81 tagSignalSource = new e81(contextHolder, parent.l, parent.Y);
        reportingProvider = he2.c(new ji0(parent.L, parent.i));
        df0 reportingSignalSource = new df0(reportingProvider, parent.f_4, 2);
        timingProvider = he2.c(new de0(parent.k, 9, 0));
        pb1 timingSignalSource = new pb1(parent.f_4, delegateFactory, parent.n, adContextProvider, contextHolder, timingProvider, parent.k, parent.t);
        ji0 sessionSignalSource = new ji0(clockProvider, sessionProvider, 6);
        co0 contextSignalSource = new co0(parent.f_4, delegateFactory, adContextProvider, contextHolder, parent.J);
        c31 identifierSignalSource = new c31(parent.i, parent.X, parent.f_4, 1);
        db0 appSignalSource = new db0(parent.i, 13, 0);
        m11 systemSource = new m11(parent.i);
        yc1 systemSignalSource = new yc1(parent.a0, parent.i, parent.f_4, systemSource, contextHolder, parent.l);
        // The sizes 40 and 2 match the 40 d calls and the 2 a calls below (memoryListener and
        // displayListener). Adding or removing an entry means changing the matching count.
        t5.k_2 signalSetBuilder = pe2.a(40, 2);
        signalSetBuilder.d(requestInfoListener);
        signalSetBuilder.d(delegateListener);
        signalSetBuilder.d(networkListener);
        signalSetBuilder.d(contextListener);
        signalSetBuilder.d(appListener);
        signalSetBuilder.d(deviceListener);
        signalSetBuilder.d(settingsListener);
        signalSetBuilder.d(storageListener);
        signalSetBuilder.d(screenListener);
        signalSetBuilder.d(localeListener);
        signalSetBuilder.d(batteryListener);
        signalSetBuilder.d(connectivityListener);
        signalSetBuilder.d(audioListener);
        signalSetBuilder.d(packageListener);
        signalSetBuilder.d(identifierListener);
        signalSetBuilder.d(timeListener);
        signalSetBuilder.d(renderingOptionsListener);
        signalSetBuilder.d(delegateContextListener);
        signalSetBuilder.a(memoryListener);
        signalSetBuilder.d(preferenceListener);
        signalSetBuilder.d(moduleContextListener);
        signalSetBuilder.d(versionListener);
        signalSetBuilder.d(configListener);
        signalSetBuilder.d(flagListener);
        signalSetBuilder.a(displayListener);
        signalSetBuilder.d(trackingListener);
        signalSetBuilder.d(buildListener);
        signalSetBuilder.d(loaderSignalSource);
        signalSetBuilder.d(configurationSignalSource);
        signalSetBuilder.d(delegateSignalSource);
        signalSetBuilder.d(moduleSignalSource);
        signalSetBuilder.d(adContextSignalSource);
        signalSetBuilder.d(componentSignalSource);
        signalSetBuilder.d(tagSignalSource);
        signalSetBuilder.d(reportingSignalSource);
        // parent.j0 is added directly, with no local wrapper.
        signalSetBuilder.d(parent.j0);
        signalSetBuilder.d(timingSignalSource);
        signalSetBuilder.d(sessionSignalSource);
        signalSetBuilder.d(contextSignalSource);
        signalSetBuilder.d(identifierSignalSource);
        signalSetBuilder.d(appSignalSource);
        signalSetBuilder.d(systemSignalSource);
        pe2 signalSet = signalSetBuilder.e();
        // Shared by signalCollector, requestParamsSource, rendererExecutorProvider,
        // renderingPipeline, networkAdapter and responseProcessor.
        requestExecutorProvider = he2.c(new n6.u0(parent.v, 13));
        // The collector takes the 42-entry signal set and the executor provider. It is consumed
        // only by requestBuilder.
        lc1 signalCollector = new lc1(parent.i, signalSet, requestExecutorProvider, parent.H);
        sessionStateProvider = he2.c(new mi0(parent.h, parent.h0, contextHolder, sessionProvider, 0));
        sessionStateListenerProvider = he2.c(new gd0(sessionStateProvider, 3));
        // Sizes 0 and 1 match the single a call. The resulting one-entry set is wrapped by
        // sessionListenerSetProvider, which requestBuilder receives.
        t5.k_2 sessionSetBuilder = pe2.a(0, 1);
        sessionSetBuilder.a(sessionStateListenerProvider);
        pe2 sessionSet = sessionSetBuilder.e();
        sessionListenerSetProvider = he2.c(new hb0(7, sessionSet));
        // requestBuilder is used in two places, as input to adLoaderSource and as a direct
        // argument of adRequestProvider.
        cj0 requestBuilder = new cj0(eventEmitterProvider, parent.l, adContextTracker, this.contextFactory, adContextListenerProvider, emitterContextProvider, parent.a0, this.clockProvider, signalCollector, this.contextHolder, sessionListenerSetProvider);
        f01 adLoaderSource = new f01(parent.i, requestBuilder, sharedCacheProvider, cacheReader, parent.a0);
        adLoaderProvider = he2.c(new w40(adLoaderSource, parent.a0, 4));
        adLoaderListenerProvider = he2.c(new wd0(adLoaderProvider, 9, null));
        // Sizes 5 and 2 match the five d calls and the two a calls. Four entries come from fields
        // set by initCoreProviders and one from adLoaderListenerProvider.
        t5.k_2 listenerSetBuilder = pe2.a(5, 2);
        listenerSetBuilder.d(this.mainListenerFactory);
        listenerSetBuilder.d(this.configListenerProvider);
        listenerSetBuilder.d(bidResponseListenerProvider);
        listenerSetBuilder.a(this.pageListenerFactory);
        listenerSetBuilder.a(this.moduleListenerFactory);
        listenerSetBuilder.d(this.eventTrackerListenerFactory);
        listenerSetBuilder.d(adLoaderListenerProvider);
        pe2 listenerSet = listenerSetBuilder.e();
        // b() returns what this provider supplies, and renderingPipeline receives the same
        // provider.
        listenerAggregatorProvider = he2.c(new ij0(module, listenerSet, 1));
        gx0 requestParamsSource = new gx0(parent.J, parent.i, parent.l, this.contextHolder, delegateFactory, requestExecutorProvider, this.bidProvider);
        ob0 npaSetter = new ob0(3, parent.k0);
        db0 inspectorDataSetter = new db0(parent.F, 1, 0);
        // Functions that may be invoked by name on the ad.
        ke2 firstFunctionMapBuilder = le2.a(2);
        firstFunctionMapBuilder.c("setAppMeasurementNPA", npaSetter);
        firstFunctionMapBuilder.c("setInspectorServerData", inspectorDataSetter);
        le2 firstFunctionMap = firstFunctionMapBuilder.h();
        gd0 cookieSetter = new gd0(adContextProvider, 1);
        qd0 renderInBrowserSetter = new qd0(parent.f0, 1);
        contentUrlOptedOutSettingProvider = he2.c(new qd0(parent.a0, 0));
        ob0 contentVerticalSetter = new ob0(2, parent.a0);
        ib0 consentConfigSetter = new ib0(1, parent.i);
        td0 inspectorGestureSetter = new td0(parent.F, 0);
        de0 testModeSetter = new de0(parent.F, 0, 0);
        // Built with qe2.a, not he2.c, and added to the second map with f rather than c.
        privacyPreservingApiConsentProvider = qe2.a(g9.d_2.B);
        wd0 topicsInvoker = new wd0(systemSource, 0, 0);
        // Nine entries, seven added with c and two with f. This map and the first one both go into
        // functionRegistry, which adRequestProvider receives.
        ke2 secondFunctionMapBuilder = le2.a(9);
        secondFunctionMapBuilder.c("setCookie", cookieSetter);
        secondFunctionMapBuilder.c("setRenderInBrowser", renderInBrowserSetter);
        secondFunctionMapBuilder.c("contentUrlOptedOutSetting", contentUrlOptedOutSettingProvider);
        secondFunctionMapBuilder.c("contentVerticalOptedOutSetting", contentVerticalSetter);
        secondFunctionMapBuilder.c("setAppMeasurementConsentConfig", consentConfigSetter);
        secondFunctionMapBuilder.c("setInspectorGesture", inspectorGestureSetter);
        secondFunctionMapBuilder.c("setTestMode", testModeSetter);
        secondFunctionMapBuilder.f("setPrivacyPreservingApiConsent", privacyPreservingApiConsentProvider);
        secondFunctionMapBuilder.f("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        le2 secondFunctionMap = secondFunctionMapBuilder.h();
        ld0 functionRegistry = new ld0(firstFunctionMap, secondFunctionMap);
        j41 rendererSettings = new j41(bc0.W(parent), bc0.C(parent), bc0.G(parent));
        // Reused by rendererConfigProvider, recursiveRenderer, renderingPipeline and
        // adRequestProvider.
        moduleSessionProvider = he2.c(new ij0(contextModule, this.sessionProvider, 0));
        // rendererConfigProvider is an input to renderingStateProvider, recursiveRenderer,
        // rendererSelector and renderingPipeline.
        rendererConfigProvider = he2.c(new n41(requestModule, bc0.e0(parent), rendererSettings, moduleSessionProvider, bc0.V(parent)));
        nj0 moduleOrientation = new nj0(contextModule);
        defaultStateProvider = he2.c(androidx.lifecycle.z_2.h0);
        renderingStateProvider = he2.c(new gs0(rendererConfigProvider, bc0.Q(parent), loaderTracker, bc0.P(parent), adContextProvider, moduleOrientation, defaultStateProvider, bc0.e0(parent), bc0.h0(parent)));
        // Hands this component to the interstitial, third-party, first-party, custom and
        // custom-tabs renderer parts while the constructor is still running. Fields assigned below
        // this point, such as adRequestProvider, and those set by initExtraProviders are not yet
        // set here.
        je2 componentInstance = je2.a(this);
        f31 interstitialFactory = new f31(adContextProvider, componentInstance);
        h51 interstitialTiming = new h51(timingProvider, bc0.I(parent));
        sn0 rtbInterstitialRenderer = new sn0(eventEmitterProvider, bc0.m0(parent), interstitialFactory, interstitialTiming);
        c31 thirdPartyFactory = new c31(adContextProvider, bc0.Q(parent), componentInstance, 0);
        n51 thirdPartyRenderer = new n51(eventEmitterProvider, bc0.m0(parent), bc0.n0(parent), thirdPartyFactory);
        rendererExecutorProvider = he2.c(new u6.n0_2(bc0.f0(parent), bc0.M(parent), requestExecutorProvider, 1));
        n6.u0 rendererLoader = new n6.u0(bc0.L(parent), 2);
        firstPartyConfigProvider = he2.c(new gt0(adContextProvider, bc0.h0(parent), rendererExecutorProvider, bc0.Q(parent), this.configurationProvider, rendererLoader, bc0.b0(parent), bc0.s(parent)));
        y21 firstPartyRenderer = new y21(adContextProvider, bc0.Q(parent), this.contextHolder, bc0.B(parent), componentInstance, firstPartyConfigProvider, bc0.b0(parent), 0);
        v51 customRendererSource = new v51(rendererModule);
        a61 customRendererFactory = new a61(componentInstance);
        mi0 customRenderer = new mi0(eventEmitterProvider, bc0.m0(parent), customRendererSource, customRendererFactory, 1);
        qg0 customTabsRenderer = new qg0(adContextProvider, bc0.B(parent), componentInstance, bc0.K(parent), 1);
        pj0 recursiveModuleSource = new pj0(contextModule);
        w51 recursiveRendererSource = new w51(rendererModule);
        em0 recursiveModuleFactory = new em0(module);
        dx0 recursiveRenderer = new dx0(bc0.w(parent), recursiveModuleSource, recursiveRendererSource, recursiveModuleFactory, rendererConfigProvider, moduleSessionProvider);
        // Six renderers, each keyed by its name string. The map is wrapped by rendererMapProvider,
        // which both rendererSelector and renderingPipeline receive.
        ke2 rendererMapBuilder = le2.a(6);
        rendererMapBuilder.f("RtbRendererInterstitial", rtbInterstitialRenderer);
        rendererMapBuilder.f("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMapBuilder.f("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.f("CustomRenderer", customRenderer);
        rendererMapBuilder.f("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.f("RecursiveRenderer", recursiveRenderer);
        le2 rendererMap = rendererMapBuilder.h();
        rendererMapProvider = he2.c(new ib0(2, rendererMap));
        u31 rendererSelector = new u31(bc0.M(parent), rendererMapProvider, rendererConfigProvider, renderingStateProvider);
        // The pipeline gathers the emitter, renderer config, listener aggregator, rendering state,
        // renderer map, session, executor, selector and bidProvider. It is passed on only to
        // adRequestProvider.
        m41 renderingPipeline = new m41(bc0.f0(parent), eventEmitterProvider, rendererConfigProvider, listenerAggregatorProvider, renderingStateProvider, bc0.V(parent), rendererMapProvider, bc0.M(parent), moduleSessionProvider, requestExecutorProvider, rendererSelector, this.bidProvider);
        qd0 loaderListener = new qd0(loaderProvider, 3, 0);
        this.scopedConfigListenerProvider = he2.c(new wd0(this.scopedConfigProvider, 6, null));
        // Sizes 2 and 0 match the two d calls.
        t5.k_2 loaderSetBuilder = pe2.a(2, 0);
        loaderSetBuilder.d(loaderListener);
        loaderSetBuilder.d(this.scopedConfigListenerProvider);
        pe2 loaderSet = loaderSetBuilder.e();
        this.loaderListenerSetProvider = he2.c(new jh0(5, loaderSet));
        // An instance wrapping null. It fills the seventh argument of adRequestProvider.
        je2 emptyInstance = je2.c(null);
        ox0 networkContextSource = new ox0(bc0.f0(parent));
        // networkClientSource is shared by networkFetcher and mediationConfig, and networkFetcher
        // is shared by networkRequestBuilder and networkResponseReader.
        pz0 networkClientSource = new pz0(bc0.l0(parent));
        fz0 networkFetcher = new fz0(bc0.f0(parent), bc0.O(parent), networkClientSource, bc0.d0(parent), bc0.g0(parent));
        by0 networkRequestBuilder = new by0(networkContextSource, networkFetcher, bc0.g0(parent), bc0.f0(parent), bc0.Q(parent));
        ww0 adContextWrapper = new ww0(adContextProvider);
        rw0 networkResponseReader = new rw0(adContextWrapper, networkFetcher);
        dx0 networkAdapter = new dx0(bc0.f0(parent), this.contextHolder, networkResponseReader, bc0.M(parent), sharedCacheProvider, requestExecutorProvider);
        // The adapter map has a single entry under the key "Network". It is built with ne2 rather
        // than le2.
        me2 adapterMapBuilder = ne2.a();
        adapterMapBuilder.c("Network", networkAdapter);
        ne2 adapterMap = adapterMapBuilder.f();
        gg0 loaderObserver = new gg0(loaderProvider, 1);
        configObserverProvider = he2.c(new db0(this.scopedConfigProvider, 8, null));
        this.requestStateProvider = he2.c(new ui0(bc0.f0(parent), this.contextHolder, bc0.Q(parent), bc0.r(parent), bc0.u(parent), bc0.g0(parent)));
        this.requestStateListenerProvider = he2.c(new gg0(this.requestStateProvider, 3));
        this.trackingListenerProvider = he2.c(new hb0(bc0.E(parent), 6));
        this.bidResponseObserverProvider = he2.c(new ib0(this.bidResponseProvider));
        wd0 pageEventListener = new wd0(this.pageProvider);
        ob0 moduleEventListener = new ob0(13, module);
        n6.u0 eventTrackerObserver = new n6.u0(this.eventTrackerProvider, 9, 0);
        qx0 networkStateSource = new qx0(bc0.f0(parent), bc0.N(parent));
        this.networkListenerProvider = he2.c(new qd0(networkStateSource, 12, null));
        // Sizes 7 and 2 match the seven d calls and the two a calls (pageEventListener and
        // moduleEventListener).
        t5.k_2 eventSetBuilder = pe2.a(7, 2);
        eventSetBuilder.d(loaderObserver);
        eventSetBuilder.d(configObserverProvider);
        eventSetBuilder.d(this.requestStateListenerProvider);
        eventSetBuilder.d(this.trackingListenerProvider);
        eventSetBuilder.d(this.bidResponseObserverProvider);
        eventSetBuilder.a(pageEventListener);
        eventSetBuilder.a(moduleEventListener);
        eventSetBuilder.d(eventTrackerObserver);
        eventSetBuilder.d(this.networkListenerProvider);
        pe2 eventSet = eventSetBuilder.e();
        // One dispatcher over the nine-entry event set, shared by adapterRegistry and
        // responseProcessor.
        bl0 eventDispatcher = new bl0(eventSet);
        sx0 adapterRegistry = new sx0(adapterMap, eventDispatcher);
        uy0 responseSource = new uy0(bc0.f0(parent), bc0.M(parent));
        hy0 responseParser = new hy0(responseSource);
        // Two separate parse paths are built from the same parent accessors. responseHandler
        // parses with hy0 alone, while responseProcessor parses with ey0, which also receives
        // mediationConfig.
        ky0 responseHandler = new ky0(responseParser, eventEmitterProvider);
        sy0 mediationSource = new sy0(bc0.f0(parent), bc0.M(parent));
        of0 mediationConfig = new of0(bc0.f0(parent), bc0.Z(parent), bc0.Y(parent), networkClientSource);
        ey0 mediationParser = new ey0(mediationSource, mediationConfig);
        qy0 responseProcessor = new qy0(eventDispatcher, mediationParser, eventEmitterProvider, this.contextHolder, bc0.Q(parent), bc0.g0(parent), requestExecutorProvider, bc0.f0(parent));
        // Combines 13 inputs built above. a() returns what this provider supplies, cast to fi0.
        this.adRequestProvider = he2.c(new gi0(requestParamsSource, this.contextHolder, eventEmitterProvider, functionRegistry, renderingPipeline, this.loaderListenerSetProvider, emptyInstance, networkRequestBuilder, requestBuilder, adapterRegistry, moduleSessionProvider, responseHandler, responseProcessor));
        // The factories from here on are built from pageProvider, module, loaderProvider,
        // scopedConfigProvider and defaultSettingsProvider, so they must stay after those are
        // assigned.
        pageObserverFactory = new td0(this.pageProvider);
        this.emptyListenerFactory = new nf0(2, 0);
        loaderObserverFactory = new gb0(loaderProvider, 2, 0);
        pageEventFactory = new ob0(this.pageProvider);
        moduleObserverFactory = new gb0(10, module);
        defaultSettingsProvider = he2.c(u7.a1_2.v);
        defaultSettingsListenerFactory = new wd0(defaultSettingsProvider, 5, 0);
        moduleLoaderFactory = new lj0(contextModule);
        loaderEventFactory = new hb0(loaderProvider, 4);
        configEventProvider = he2.c(new de0(this.scopedConfigProvider, 6, null));
        pageStateFactory = new jh0(this.pageProvider);
        moduleStateFactory = new jh0(11, module);
        moduleNotifierFactory = new nb0(1, module);
        loaderStateFactory = new jh0(loaderProvider, 2);
        configStateProvider = he2.c(new gd0(this.scopedConfigProvider, 6, null));
        pageDispatchFactory = new db0(this.pageProvider);
        moduleDispatchFactory = new bm0(0, module);
        defaultEventFactory = new sb0(4, 0);
        defaultStateFactory = new ad0(2, 0);
        // Must stay last. It reads loaderProvider, sessionStateProvider and adLoaderProvider,
        // which are assigned only above, as well as fields from initCoreProviders.
        initExtraProviders(module);
    }

    @Override
    public final fi0 a() {
        // Calls b() on the shared adRequestProvider and casts the result to fi0.
        return (fi0) adRequestProvider.b();
    }

    @Override
    public final vj0 b() {
        // Calls b() on listenerAggregatorProvider and casts the result to vj0.
        return (vj0) listenerAggregatorProvider.b();
    }

    @Override
    public final nc0 c(ih1 request, ln0 callback) {
        // Builds a new nc0 on every call from parent, this component, the given request and the
        // callback; nothing is kept in a field.
        return new nc0(parent, self, request, callback);
    }

    /**
     * Reads this.parent through a local of the same name, so it depends on parent being assigned
     * beforehand. Each call assigns new objects to the fields from mainProvider through
     * dispatchProvider.
     */
    public final void initCoreProviders(zl0 module, hj0 contextModule, tf1 configuration) {
        bc0 parent = this.parent;
        mainProvider = he2.c(new u6.h0_2(parent.i, parent.Y, 8));
        mainListenerFactory = new gg0(mainProvider, 11);
        this.contextFactory = new vw0(parent.i);
        clockProvider = he2.c(p9.b_2.v);
        // Built after contextFactory and clockProvider because it takes both as arguments.
        this.configurationProvider = he2.c(new qt0(parent.i, this.contextFactory, parent.l, c0.a_2.A, clockProvider));
        this.componentHolder = je2.c(configuration);
        // scopedConfigProvider is the source for configListenerProvider here, and later for
        // scopedConfigListenerProvider, configObserverProvider, configEventProvider,
        // configStateProvider and appMeasurementProvider.
        scopedConfigProvider = he2.c(new le0(this.configurationProvider, this.componentHolder, 4));
        configListenerProvider = he2.c(new td0(scopedConfigProvider, 7, null));
        oj0 moduleContext = new oj0(contextModule);
        // contextHolder wraps contextModule and is read by many steps in the constructor, so it
        // has to be assigned here rather than later.
        this.contextHolder = moduleContext;
        sessionProvider = he2.c(new ob0(12, moduleContext));
        // Takes moduleContext and sessionProvider built just above, plus b5.f_2.Y. bidProvider
        // then feeds bidResponseProvider, dispatchProvider, loaderSignalSource,
        // adContextSignalSource, requestParamsSource and renderingPipeline.
        this.bidProvider = he2.c(new cu0(parent.i, parent.r, parent.Y, moduleContext, sessionProvider, b5.f_2.Y, parent.K));
        bidResponseProvider = he2.c(new ri0(this.bidProvider, parent.r, 2));
        bidResponseListenerProvider = he2.c(new gg0(bidResponseProvider, 8, 0));
        pageProvider = he2.c(new w40(parent.Z, parent.J, 3));
        this.pageListenerFactory = new gd0(pageProvider, 7, 0);
        moduleListenerFactory = new cb0(2, module);
        eventTrackerProvider = he2.c(new ov0(parent.F, moduleContext, sessionProvider, 0));
        eventTrackerListenerFactory = new db0(eventTrackerProvider, 11, null);
        signalsSourceProvider = he2.c(a1.b_2.i);
        rendererSourceProvider = he2.c(f.a_2.w);
        int mapMarker = le2.b;
        // A two-entry map keyed by the wi1 constants SIGNALS and RENDERER, each paired with its
        // own provider. viewSource combines it with configurationProvider.
        ke2 sourceMapBuilder = new ke2(2);
        sourceMapBuilder.c(wi1.SIGNALS, signalsSourceProvider);
        sourceMapBuilder.c(wi1.RENDERER, rendererSourceProvider);
        le2 sourceMap = sourceMapBuilder.h();
        wt0 viewSource = new wt0(this.configurationProvider, sourceMap);
        viewProvider = he2.c(new hb0(viewSource, 10));
        int setMarker = pe2.c;
        // The set is built directly with the pe2 constructor: the two items go in the first list
        // and the second list is empty. Compare rendererSet and tagSet, which put their items in
        // the second list.
        List dispatchList = new ArrayList<>(2);
        List emptyList = Collections.emptyList();
        dispatchList.add(eo.i);
        dispatchList.add(g9.d_2.D);
        pe2 dispatchSet = new pe2(dispatchList, emptyList);
        dispatchProvider = he2.c(new og0(this.bidProvider, dispatchSet, this.parent.h, 2));
    }

    /**
     * Must run after the constructor body has assigned loaderProvider, sessionStateProvider and
     * adLoaderProvider, and after initCoreProviders has set scopedConfigProvider,
     * bidResponseProvider and pageProvider.
     */
    public final void initExtraProviders(zl0 module) {
        firstRendererSetup = new am0(module, 1);
        signalsProvider = he2.c(new ib0(loaderProvider, 3));
        lazyAdsProvider = he2.c(new ob0(5, sessionStateProvider));
        appMeasurementProvider = he2.c(new n6.u0(this.scopedConfigProvider, 7, 0));
        consentProvider = he2.c(new qd0(this.bidResponseProvider, 9, null));
        settingsProvider = new de0(this.pageProvider);
        contentProvider = new hb0(11, module);
        interstitialProvider = new ai(2, 0);
        bannerProvider = he2.c(new n6.u0(adLoaderProvider, 10, 0));
        rendererRegistry = new n6.u0(this.pageProvider);
        nativeRendererHolder = new dm0(0, module);
        int setMarker = pe2.c;
        List emptyList = Collections.emptyList();
        // rendererRegistry and nativeRendererHolder go in the second list and the first list is
        // empty. webViewProvider wraps the resulting set.
        List rendererList = new ArrayList<>(2);
        rendererList.add(rendererRegistry);
        rendererList.add(nativeRendererHolder);
        pe2 rendererSet = new pe2(emptyList, rendererList);
        webViewProvider = he2.c(new u6.r_2(rendererSet, 6, 0));
        videoRendererHolder = new am0(module, 0);
        topicsHolder = new gm0();
        rendererFactory = new gh0(1, module);
        tagHolder = new gg0(12, module);
        // A one-item set holding tagHolder in its second list. adapterProvider wraps it.
        List emptyTagList = Collections.emptyList();
        List tagList = new ArrayList<>(1);
        tagList.add(tagHolder);
        pe2 tagSet = new pe2(emptyTagList, tagList);
        adapterProvider = he2.c(new n6.u0(tagSet, 3));
        eventHolder = new ya0(3, 0);
        gateHolder = new sb0(3, 0);
    }
}
