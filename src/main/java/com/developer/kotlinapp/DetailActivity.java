/*
 * Shows one Kotlin lesson page from the app's bundled HTML assets in a WebView, with a toolbar, a
 * banner ad and a font size dialog. The page is chosen by the group name and child position in the
 * launching intent's extras. onCreate reads those extras into fields before calling setText, which
 * matches the group against seven chapter titles and the position against an index to pick the
 * asset file. The font dialog turns seek bar steps into sizes, stores them through Setting and
 * applies them as the WebView's minimum font size, which onCreate reads back on the next launch.
 */
package com.developer.kotlinapp;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class DetailActivity extends AppCompatActivity {

    WebView webView;
    /**
     * Chapter titles filled in setText; a group_name extra must equal one of them exactly, or no
     * page is loaded.
     */
    String chapter1, chapter2, chapter3, chapter4, chapter5, chapter6, chapter7;
    Toolbar mToolbar;
    String groupName;
    /**
     * Zero-based index of the lesson within its chapter, taken from the "child_pos" extra.
     */
    int position;

    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;

    Setting setting;
    /**
     * Last size picked in the dialog; starts at 14, the size that seek bar step 0 stands for.
     */
    int fontSizeWeb = 14;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        webView = (WebView) findViewById(R.id.wepview);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        Bundle extras = getIntent().getExtras();
        // When the intent carries no extras, groupName stays null and position stays 0.
        if (extras != null) {
            groupName = extras.getString("group_name");
            position = extras.getInt("child_pos");
            Log.d("log_Group---", "==" + groupName);
        }

        // Setting is built with this activity; here it is only used to read the stored font size
        // and save a new one.
        setting = new Setting(this);

        WebSettings webSettings = webView.getSettings();
        // A minimum font size stops text in the page from being drawn smaller than the stored
        // size, while larger page text is left as is.
        webSettings.setMinimumFontSize(setting.getFontSize());

        // JavaScript must be enabled for page scripts to run and to reach the "app" interface
        // added below.
        webSettings.setJavaScriptEnabled(true);

        // setText depends on groupName and position, so it must run after the extras block above.
        setText();

        // The policy is built with no detect or penalty options, so it replaces any earlier VM
        // policy with an empty one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Add javascript interface
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");

        // Add webview client
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Returning false lets the WebView load every link itself, so linked pages open
                // inside this activity.
                return false;
            }
        });

        // The completion callback is empty, so nothing waits for the ads SDK to finish starting
        // before the banner request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Inner class, so its methods can reach the activity's webView field.
     */
    public class WebViewJavaScriptInterface{

        private Context context;
        View view;

        public WebViewJavaScriptInterface(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(int lang, int code) {
            // Methods called from page scripts run on a WebView background thread, so work is
            // posted to the view to reach the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds and shows the font size dialog from the given layout, which must contain the ids
     * btDismissCustomDialog and seek_bar.
     */
    private void showAlertDialog(int layoutResID) {
        dialogBuilder = new AlertDialog.Builder(this);
        // Inflated without a parent because the dialog supplies its own container.
        final View customAlertDialogView = getLayoutInflater().inflate(layoutResID, null);
        Button button = customAlertDialogView.findViewById(R.id.btDismissCustomDialog);
        dialogBuilder.setView(customAlertDialogView);

        alertDialog = dialogBuilder.create();
        alertDialog.show();

        // Seek bar steps 0..4 map to font sizes 14, 16, 18, 24, 30
        SeekBar seekBar = customAlertDialogView.findViewById(R.id.seek_bar);
        // Presets the bar from the stored size; a stored size outside these five leaves the bar at
        // its layout default.
        if(setting.getFontSize() == 14){seekBar.setProgress(0);}
        else if (setting.getFontSize() == 16){seekBar.setProgress(1);}
        else if (setting.getFontSize() == 18){seekBar.setProgress(2);}
        else if (setting.getFontSize() == 24){seekBar.setProgress(3);}
        else if (setting.getFontSize() == 30){seekBar.setProgress(4);}

        // The listener is attached after the preset, so setting the initial progress does not save
        // or apply anything.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(seekBar != null){
                    // Example: dragging to step 3 sets fontSizeWeb to 24, saves 24 and raises the
                    // page's minimum font size to 24 at once. A progress outside 0..4 keeps the
                    // previous fontSizeWeb, which is then saved again.
                    if (seekBar.getProgress() == 0){
                        fontSizeWeb = 14;
                    }else if (seekBar.getProgress() == 1) {
                        fontSizeWeb = 16;
                    } else if (seekBar.getProgress() == 2) {
                        fontSizeWeb = 18;
                    } else if (seekBar.getProgress() == 3) {
                        fontSizeWeb = 24;
                    } else if  (seekBar.getProgress() == 4){
                        fontSizeWeb = 30;
                    }
                    setting.saveFontSize(fontSizeWeb);
                }
                // Applied on every change, so the page under the dialog resizes while the user
                // drags.
                webView.getSettings().setMinimumFontSize(fontSizeWeb);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog holds the dialog most recently shown by showAlertDialog.
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the font item is handled here; every item is still passed to the superclass.
        if(item.getItemId() == R.id.action_font){
            showAlertDialog(R.layout.custom_dialog);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the toolbar and loads the lesson page chosen by groupName and position.
     */
    public void setText(){
        Bundle extras = getIntent().getExtras();

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar title comes from the "child_name" extra.
        mToolbar.setTitle(extras.getString("child_name"));
        setSupportActionBar(mToolbar);

        // The navigation icon acts as the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Log.d("log_Group", "=="+groupName);
        Log.d("log","=="+extras.getString("child_name"));
        Log.d("log pos","=="+position);

        // Compared with equals below, so they must match the group_name extra character for
        // character.
        chapter1 = "Глава 1. Введение в язык Kotlin";
        chapter2 = "Глава 2. Основы языка Kotlin";
        chapter3 = "Глава 3. Функциональное программирование";
        chapter4 = "Глава 4. Объектно-ориентированное программирование";
        chapter5 = "Глава 5. Дополнительные возможности ООП";
        chapter6 = "Глава 6. Обобщения";
        chapter7 = "Глава 7. Коллекции";

        // Calling equals on the constant means a null groupName matches no chapter instead of
        // failing. Example: chapter 2 with position 5 loads the Циклы page. A group with no match,
        // or a position past a chapter's last index, loads nothing and leaves the WebView blank.
        if(chapter1.equals(groupName)){
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Введение в язык. Первая программа.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ Первая программа на Kotlin в IntelliJ IDEA.html");
            }
        } else if(chapter2.equals(groupName)){
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Переменные.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ Типы данных.html");
            } else if (position == 2) {
                webView.loadUrl("file:///android_asset/Kotlin _ Операции с числами.html");
            } else if (position == 3) {
                webView.loadUrl("file:///android_asset/Kotlin _ Условные выражения.html");
            } else if (position == 4) {
                webView.loadUrl("file:///android_asset/Kotlin _ Условные конструкции.html");
            } else if (position == 5) {
                webView.loadUrl("file:///android_asset/Kotlin _ Циклы.html");
            } else if (position == 6) {
                webView.loadUrl("file:///android_asset/Kotlin _ Последовательности.html");
            } else if (position == 7) {
                webView.loadUrl("file:///android_asset/Kotlin _ Массивы.html");
            }
        } else if(chapter3.equals(groupName)){
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Функции и их параметры.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ Переменное количество параметров. Vararg.html");
            } else if (position == 2) {
                webView.loadUrl("file:///android_asset/Kotlin _ Возвращение результата. Оператор return.html");
            } else if (position == 3) {
                webView.loadUrl("file:///android_asset/Kotlin _ Однострочные и локальные функции.html");
            } else if (position == 4) {
                webView.loadUrl("file:///android_asset/Kotlin _ Перегрузка функций.html");
            } else if (position == 5) {
                webView.loadUrl("file:///android_asset/Kotlin _ Лямбда-выражения.html");
            } else if (position == 6) {
                webView.loadUrl("file:///android_asset/Kotlin _ Функции высокого порядка.html");
            } else if (position == 7) {
                webView.loadUrl("file:///android_asset/Kotlin _ Анонимные функции.html");
            }
        } else if(chapter4.equals(groupName)){
            // Chapter 4 has the most pages, at positions 0 to 12.
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Классы и объекты.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ Свойства.html");
            } else if (position == 2) {
                webView.loadUrl("file:///android_asset/Kotlin _ Конструкторы.html");
            } else if (position == 3) {
                webView.loadUrl("file:///android_asset/Kotlin _ Функции в классах.html");
            } else if (position == 4) {
                webView.loadUrl("file:///android_asset/Kotlin _ Пакеты и импорт.html");
            } else if (position == 5) {
                webView.loadUrl("file:///android_asset/Kotlin _ Модификаторы видимости.html");
            } else if (position == 6) {
                webView.loadUrl("file:///android_asset/Kotlin _ Вложенные классы.html");
            } else if (position == 7) {
                webView.loadUrl("file:///android_asset/Kotlin _ Интерфейсы.html");
            } else if (position == 8) {
                webView.loadUrl("file:///android_asset/Kotlin _ Наследование.html");
            } else if (position == 9) {
                webView.loadUrl("file:///android_asset/Kotlin _ Переопределение методов и свойств.html");
            } else if (position == 10) {
                webView.loadUrl("file:///android_asset/Kotlin _ Абстрактные классы и методы.html");
            } else if (position == 11) {
                webView.loadUrl("file:///android_asset/Kotlin _ Data-классы.html");
            } else if (position == 12) {
                webView.loadUrl("file:///android_asset/Kotlin _ Перечисления enums.html");
            }
        } else if(chapter5.equals(groupName)){
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Null и nullable-типы.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ Обработка исключений.html");
            } else if (position == 2) {
                webView.loadUrl("file:///android_asset/Kotlin _ Преобразование типов.html");
            } else if (position == 3) {
                webView.loadUrl("file:///android_asset/Kotlin _ Инфиксная нотация.html");
            } else if (position == 4) {
                webView.loadUrl("file:///android_asset/Kotlin _ Функции расширения.html");
            }
        } else if(chapter6.equals(groupName)){
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Обобщенные классы и функции.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ Ограничения обобщений.html");
            } else if (position == 2) {
                webView.loadUrl("file:///android_asset/Kotlin _ Вариантность, ковариантность и контравариантность.html");
            }
        } else if(chapter7.equals(groupName)){
            // Chapter 7 covers positions 0 to 3; any later position loads nothing.
            if(position == 0){
                webView.loadUrl("file:///android_asset/Kotlin _ Изменяемые и неизменяемые коллекции.html");
            } else if (position == 1) {
                webView.loadUrl("file:///android_asset/Kotlin _ List.html");
            } else if (position == 2) {
                webView.loadUrl("file:///android_asset/Kotlin _ Set.html");
            } else if (position == 3) {
                webView.loadUrl("file:///android_asset/Kotlin _ Map.html");
            }
        }
    }
}
