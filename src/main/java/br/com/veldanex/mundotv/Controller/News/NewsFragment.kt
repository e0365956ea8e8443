/*
 * Shows the configured website in the news tab: onCreateView inflates the layout, then
 * onViewCreated finds its WebView, keeps link navigation inside it and loads Configuration.site.
 */
package br.com.veldanex.mundotv.Controller.News

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import br.com.veldanex.mundotv.Controller.Configuration.Configuration
import br.com.veldanex.mundotv.R

class NewsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The site opens inside the WebView rather than in the browser
        val webView = view.findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Configuration.site)
    }
}
