package com.pelmevex.app135356.activity;

import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;

/**
 * The web page screen under the name the gift dialog opens it by; extra "url" is the page.
 */
public class WebviewActivity extends SystemWebviewActivity {
}
