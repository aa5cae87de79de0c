/*
 * Shows a bundled HTML asset in a WebView with JavaScript turned off: onCreate picks the file name
 * from an intent extra, readAsset loads its text, and the back button finishes the activity.
 */
package com.galrifen.dogbreed;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class RTFActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * Reads a UTF-8 asset. Each line keeps a line break after it, so "a" and "b" on two lines stay
     * two words. A missing file throws IOException, and both streams are closed either way.
     */
    public final String readAsset(String fileName) throws IOException {
        StringBuilder content = new StringBuilder();
        try (InputStream is = getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append('\n');
            }
        }
        return content.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtfactivity);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        try {
            Intent intent = getIntent();
            // Without the lesson_html_file_name extra, the default dog_behavior_6_1.html asset is
            // shown.
            String lessonHtmlFileName = intent.getStringExtra("lesson_html_file_name");
            String fileName;
            if (lessonHtmlFileName == null) {
                fileName = "dog_behavior_6_1.html";
            } else {
                fileName = lessonHtmlFileName;
            }

            String htmlContent = readAsset(fileName);
            // A null base URL gives the page no asset base, so relative links and images inside
            // the HTML do not resolve against the assets folder.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        } catch (IOException e) {
            // A missing or unreadable asset replaces the page with a short error text that holds
            // the exception message.
            webView.loadData("Error loading HTML file: " + e.getMessage(), "text/html", "UTF-8");
        }
    }
}
