// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebSettings), which Maven does not serve here: the
// settings of a stand-in X5 WebView, wrapping the platform WebView's settings. The app calls only
// the JavaScript, DOM storage and mixed-content settings; the other methods are here only because
// WebView.getSettings() must return a subtype of android.webkit.WebSettings, whose abstract methods
// (as of API 35) all pass straight through to the wrapped settings.
package com.tencent.smtt.sdk;

/**
 * Here the X5 settings are a subtype of android.webkit.WebSettings, so they can be handed to any
 * code that takes platform settings; the library's X5 WebSettings is a class of its own that holds
 * the platform or X5-core settings rather than extending them.
 */
@SuppressWarnings("deprecation")
public class WebSettings extends android.webkit.WebSettings {
    private final android.webkit.WebSettings w;

    WebSettings(android.webkit.WebSettings wrapped) {
        w = wrapped;
    }

    @Override public void setNavDump(boolean a0) { w.setNavDump(a0); }
    @Override public boolean getNavDump() { return w.getNavDump(); }
    @Override public void setSupportZoom(boolean a0) { w.setSupportZoom(a0); }
    @Override public boolean supportZoom() { return w.supportZoom(); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean a0) { w.setMediaPlaybackRequiresUserGesture(a0); }
    @Override public boolean getMediaPlaybackRequiresUserGesture() { return w.getMediaPlaybackRequiresUserGesture(); }
    @Override public void setBuiltInZoomControls(boolean a0) { w.setBuiltInZoomControls(a0); }
    @Override public boolean getBuiltInZoomControls() { return w.getBuiltInZoomControls(); }
    @Override public void setDisplayZoomControls(boolean a0) { w.setDisplayZoomControls(a0); }
    @Override public boolean getDisplayZoomControls() { return w.getDisplayZoomControls(); }
    @Override public void setAllowFileAccess(boolean a0) { w.setAllowFileAccess(a0); }
    @Override public boolean getAllowFileAccess() { return w.getAllowFileAccess(); }
    @Override public void setAllowContentAccess(boolean a0) { w.setAllowContentAccess(a0); }
    @Override public boolean getAllowContentAccess() { return w.getAllowContentAccess(); }
    @Override public void setLoadWithOverviewMode(boolean a0) { w.setLoadWithOverviewMode(a0); }
    @Override public boolean getLoadWithOverviewMode() { return w.getLoadWithOverviewMode(); }
    @Override public void setEnableSmoothTransition(boolean a0) { w.setEnableSmoothTransition(a0); }
    @Override public boolean enableSmoothTransition() { return w.enableSmoothTransition(); }
    @Override public void setUseWebViewBackgroundForOverscrollBackground(boolean a0) { w.setUseWebViewBackgroundForOverscrollBackground(a0); }
    @Override public boolean getUseWebViewBackgroundForOverscrollBackground() { return w.getUseWebViewBackgroundForOverscrollBackground(); }
    @Override public void setSaveFormData(boolean a0) { w.setSaveFormData(a0); }
    @Override public boolean getSaveFormData() { return w.getSaveFormData(); }
    @Override public void setSavePassword(boolean a0) { w.setSavePassword(a0); }
    @Override public boolean getSavePassword() { return w.getSavePassword(); }
    @Override public void setTextZoom(int a0) { w.setTextZoom(a0); }
    @Override public int getTextZoom() { return w.getTextZoom(); }
    @Override public void setAcceptThirdPartyCookies(boolean a0) { w.setAcceptThirdPartyCookies(a0); }
    @Override public boolean getAcceptThirdPartyCookies() { return w.getAcceptThirdPartyCookies(); }
    @Override public void setDefaultZoom(ZoomDensity a0) { w.setDefaultZoom(a0); }
    @Override public ZoomDensity getDefaultZoom() { return w.getDefaultZoom(); }
    @Override public void setLightTouchEnabled(boolean a0) { w.setLightTouchEnabled(a0); }
    @Override public boolean getLightTouchEnabled() { return w.getLightTouchEnabled(); }
    @Override public void setUserAgent(int a0) { w.setUserAgent(a0); }
    @Override public int getUserAgent() { return w.getUserAgent(); }
    @Override public void setUseWideViewPort(boolean a0) { w.setUseWideViewPort(a0); }
    @Override public boolean getUseWideViewPort() { return w.getUseWideViewPort(); }
    @Override public void setSupportMultipleWindows(boolean a0) { w.setSupportMultipleWindows(a0); }
    @Override public boolean supportMultipleWindows() { return w.supportMultipleWindows(); }
    /**
     * LayoutAlgorithm here, like ZoomDensity, PluginState and RenderPriority, is the platform's
     * nested enum inherited from android.webkit.WebSettings, whereas the library's X5 WebSettings
     * declares its own enums of these names, so a value of one is not a value of the other.
     */
    @Override public void setLayoutAlgorithm(LayoutAlgorithm a0) { w.setLayoutAlgorithm(a0); }
    @Override public LayoutAlgorithm getLayoutAlgorithm() { return w.getLayoutAlgorithm(); }
    @Override public void setStandardFontFamily(String a0) { w.setStandardFontFamily(a0); }
    @Override public String getStandardFontFamily() { return w.getStandardFontFamily(); }
    @Override public void setFixedFontFamily(String a0) { w.setFixedFontFamily(a0); }
    @Override public String getFixedFontFamily() { return w.getFixedFontFamily(); }
    @Override public void setSansSerifFontFamily(String a0) { w.setSansSerifFontFamily(a0); }
    @Override public String getSansSerifFontFamily() { return w.getSansSerifFontFamily(); }
    @Override public void setSerifFontFamily(String a0) { w.setSerifFontFamily(a0); }
    @Override public String getSerifFontFamily() { return w.getSerifFontFamily(); }
    @Override public void setCursiveFontFamily(String a0) { w.setCursiveFontFamily(a0); }
    @Override public String getCursiveFontFamily() { return w.getCursiveFontFamily(); }
    @Override public void setFantasyFontFamily(String a0) { w.setFantasyFontFamily(a0); }
    @Override public String getFantasyFontFamily() { return w.getFantasyFontFamily(); }
    @Override public void setMinimumFontSize(int a0) { w.setMinimumFontSize(a0); }
    @Override public int getMinimumFontSize() { return w.getMinimumFontSize(); }
    @Override public void setMinimumLogicalFontSize(int a0) { w.setMinimumLogicalFontSize(a0); }
    @Override public int getMinimumLogicalFontSize() { return w.getMinimumLogicalFontSize(); }
    @Override public void setDefaultFontSize(int a0) { w.setDefaultFontSize(a0); }
    @Override public int getDefaultFontSize() { return w.getDefaultFontSize(); }
    @Override public void setDefaultFixedFontSize(int a0) { w.setDefaultFixedFontSize(a0); }
    @Override public int getDefaultFixedFontSize() { return w.getDefaultFixedFontSize(); }
    @Override public void setLoadsImagesAutomatically(boolean a0) { w.setLoadsImagesAutomatically(a0); }
    @Override public boolean getLoadsImagesAutomatically() { return w.getLoadsImagesAutomatically(); }
    @Override public void setBlockNetworkImage(boolean a0) { w.setBlockNetworkImage(a0); }
    @Override public boolean getBlockNetworkImage() { return w.getBlockNetworkImage(); }
    @Override public void setBlockNetworkLoads(boolean a0) { w.setBlockNetworkLoads(a0); }
    @Override public boolean getBlockNetworkLoads() { return w.getBlockNetworkLoads(); }
    @Override public void setJavaScriptEnabled(boolean a0) { w.setJavaScriptEnabled(a0); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean a0) { w.setAllowUniversalAccessFromFileURLs(a0); }
    @Override public void setAllowFileAccessFromFileURLs(boolean a0) { w.setAllowFileAccessFromFileURLs(a0); }
    @Override public void setPluginsEnabled(boolean a0) { w.setPluginsEnabled(a0); }
    @Override public void setPluginState(PluginState a0) { w.setPluginState(a0); }
    @Override public void setDatabasePath(String a0) { w.setDatabasePath(a0); }
    @Override public void setGeolocationDatabasePath(String a0) { w.setGeolocationDatabasePath(a0); }
    @Override public void setDatabaseEnabled(boolean a0) { w.setDatabaseEnabled(a0); }
    @Override public void setDomStorageEnabled(boolean a0) { w.setDomStorageEnabled(a0); }
    @Override public boolean getDomStorageEnabled() { return w.getDomStorageEnabled(); }
    @Override public String getDatabasePath() { return w.getDatabasePath(); }
    @Override public boolean getDatabaseEnabled() { return w.getDatabaseEnabled(); }
    @Override public void setGeolocationEnabled(boolean a0) { w.setGeolocationEnabled(a0); }
    @Override public boolean getJavaScriptEnabled() { return w.getJavaScriptEnabled(); }
    @Override public boolean getAllowUniversalAccessFromFileURLs() { return w.getAllowUniversalAccessFromFileURLs(); }
    @Override public boolean getAllowFileAccessFromFileURLs() { return w.getAllowFileAccessFromFileURLs(); }
    @Override public boolean getPluginsEnabled() { return w.getPluginsEnabled(); }
    @Override public PluginState getPluginState() { return w.getPluginState(); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean a0) { w.setJavaScriptCanOpenWindowsAutomatically(a0); }
    @Override public boolean getJavaScriptCanOpenWindowsAutomatically() { return w.getJavaScriptCanOpenWindowsAutomatically(); }
    @Override public void setDefaultTextEncodingName(String a0) { w.setDefaultTextEncodingName(a0); }
    @Override public String getDefaultTextEncodingName() { return w.getDefaultTextEncodingName(); }
    @Override public void setUserAgentString(String a0) { w.setUserAgentString(a0); }
    @Override public String getUserAgentString() { return w.getUserAgentString(); }
    @Override public void setNeedInitialFocus(boolean a0) { w.setNeedInitialFocus(a0); }
    @Override public void setRenderPriority(RenderPriority a0) { w.setRenderPriority(a0); }
    @Override public void setCacheMode(int a0) { w.setCacheMode(a0); }
    @Override public int getCacheMode() { return w.getCacheMode(); }
    @Override public void setMixedContentMode(int a0) { w.setMixedContentMode(a0); }
    @Override public int getMixedContentMode() { return w.getMixedContentMode(); }
    @Override public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean a0) { w.setVideoOverlayForEmbeddedEncryptedVideoEnabled(a0); }
    @Override public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() { return w.getVideoOverlayForEmbeddedEncryptedVideoEnabled(); }
    @Override public void setOffscreenPreRaster(boolean a0) { w.setOffscreenPreRaster(a0); }
    @Override public boolean getOffscreenPreRaster() { return w.getOffscreenPreRaster(); }
    @Override public void setSafeBrowsingEnabled(boolean a0) { w.setSafeBrowsingEnabled(a0); }
    @Override public boolean getSafeBrowsingEnabled() { return w.getSafeBrowsingEnabled(); }
    @Override public void setDisabledActionModeMenuItems(int a0) { w.setDisabledActionModeMenuItems(a0); }
    @Override public int getDisabledActionModeMenuItems() { return w.getDisabledActionModeMenuItems(); }
}
