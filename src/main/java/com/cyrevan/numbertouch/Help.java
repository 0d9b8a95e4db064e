/*
 * Shows the help screen: one tab, made current at once, holding a WebView that loads help.html
 * from the app assets with JavaScript enabled.
 */
package com.cyrevan.numbertouch;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TableLayout;

public class Help extends Main {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        TabHost HelpTab = (TabHost)findViewById(R.id.TabHost1);
        // A TabHost found by id needs setup() before any tab is added.
        HelpTab.setup();

        // Setup each of the tabs
        TabHost.TabSpec spec = HelpTab.newTabSpec("helpTab");
        spec.setIndicator(getResources().getString(R.string.menu_item_help), getResources().getDrawable(android.R.drawable.ic_menu_help));
        spec.setContent(R.id.helpview);
        HelpTab.addTab(spec);
        //Make the tab to be shown by default
        HelpTab.setCurrentTabByTag("helpTab");
        TableLayout tableHelp = (TableLayout)findViewById(R.id.TAB_HELP);
        InitializeHelpTab(tableHelp);
        
        }
    private void InitializeHelpTab(TableLayout tableHelp) {
       
        WebView wHelp = (WebView)findViewById(R.id.helpview);
        // Transparent, so the layout background shows behind the page.
        wHelp.setBackgroundColor(Color.TRANSPARENT);
        wHelp.getSettings().setJavaScriptEnabled(true);
        wHelp.loadUrl("file:///android_asset/help.html");
       
        
        }
    
    
    
}
