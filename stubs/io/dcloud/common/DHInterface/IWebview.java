// Stand-in for the DCloud 5+ runtime's webview of the H5 page (not rebuilt): runs a script in the page.
package io.dcloud.common.DHInterface;

public interface IWebview {
    void evalJS(String script);
}
