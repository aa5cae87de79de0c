/*
 * Shows the result of a dog-breed scan for a photo handed over through ScanHandoff. onCreate
 * decrypts and parses a breed list from assets, scales the photo, and builds a JSON request
 * holding the image as base64 JPEG, conversation turns and a system instruction that fixes the
 * reply format. It then either posts the request through BNBackgroundMessenger or picks a canned
 * reply, depending on ScanHandoff.getAnswerMode(). Replies arrive through onEvent from EventBus
 * and are stored in the shared resultJson field; no sooner than 3000 ms after startTime, a
 * main-thread callback reveals the result layout and calls showResult. showResult parses
 * resultJson into a title, a description and up to three breed slots, looking up each breed's
 * image URL in breedList via findBreedUrl and loading it with Glide.
 */
package com.galrifen.dogbreed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdsCallback;

import com.bumptech.glide.Glide;
import app.support.AppLog;
import com.hn.commons.ApiResponse;
import com.hn.commons.BNBackgroundMessenger;
import com.hn.commons.ChatType;

import app.billing.BillingApplication;

import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.Subscribe;

import app.support.AppHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.WorkerRunnable;
import com.google.firebase.crashlytics.internal.common.WriteNonFatalTask;

/**
 * Activity whose fields hold the scaled photo, the parsed breed list and the view references that
 * onCreate, onEvent and showResult share.
 */
public class AnalyzingActivity extends AppCompatActivity
{

    /**
     * Taken from ScanHandoff.photo and replaced in onCreate by a copy scaled to fit within 380 by
     * 380 pixels; that copy is both displayed and encoded into the request.
     */
    public Bitmap photoBitmap;
    public CircleImageView profileImageView;
    public TextView analyzingTextView;
    public ImageView analyzingImageView;
    /**
     * Decrypted contents of the breed.bs asset; findBreedUrl reads the breedKey and url strings of
     * each entry. It is set once in onCreate, before any result can be shown.
     */
    public JSONArray breedList;
    /**
     * True while this activity is subscribed on the default EventBus; it is checked before every
     * register and unregister call so the subscriber is not registered twice.
     */
    public boolean registered = false;
    /**
     * resultLayout stays invisible until a result is ready; progressHintLayout is hidden at that
     * same moment.
     */
    public ConstraintLayout resultLayout,progressHintLayout;

    /**
     * Wall-clock time recorded in onCreate; the result callbacks subtract it from the current time
     * to keep the progress screen up for at least 3000 ms.
     */
    public long startTime;
    /**
     * Maps a breed name from the reply to an image URL. Each space becomes an underscore and the
     * name is lowercased, then compared case-insensitively with each entry's breedKey; the first
     * match's url is returned. For example, "Siberian Husky" becomes "siberian_husky". Returns
     * null when no entry matches, and callers then skip the image load.
     */
    public final String findBreedUrl(String breed) {

        breed = breed.replaceAll(" ","_").toLowerCase();

        for (int i = 0; i < breedList.length(); i++) {
            JSONObject breedObj = null;
            try {
                breedObj = breedList.getJSONObject(i);
            } catch (JSONException e) {
                // An entry that is not a JSON object aborts the lookup with an unchecked exception
                // instead of being skipped.
                throw new RuntimeException(e);
            }
            String key = breedObj.optString("breedKey");
            String url = breedObj.optString("url");
            if(breed.equalsIgnoreCase(key)){
                return url;
            }
        }
        return null;
    }

    /**
     * Renders resultJson into the result views. Its cases run in order, and each later case
     * overwrites earlier text: first the not-a-dog title, then the single-breed branch, then the
     * mixed branch. Any JSONException, whether the reply is not an object or an if_mixed value has
     * the wrong type, drops to the catch block. That block shows "Not a dog" and reports the
     * failure.
     */
    public final void showResult(){
        TextView title_tv = findViewById(R.id.result_title);
        TextView desc_tv = findViewById(R.id.result_desc);
        TextView detailDesc_tv = findViewById(R.id.result_detail_desc);
        // Replies may be wrapped in a Markdown code fence. The seven characters of the opening
        // "```json" marker are cut here, leaving the newline after it, which the parser skips as
        // whitespace. The field itself is rewritten, so the stripped text replaces the stored
        // reply.
        if(resultJson.startsWith("```json")){
            resultJson = resultJson.substring(7);
        }
        // Only a marker at the very end is cut, and each check is independent, so text with just
        // an opening fence loses only that prefix.
        if(resultJson.endsWith("```")){
            resultJson = resultJson.substring(0,resultJson.length()-3);
        }
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            RelativeLayout detailLayout = findViewById(R.id.result_detail_layout);
            // The detail panel starts hidden and only a breed branch makes it visible, so a
            // not-a-dog reply leaves just the title.
            detailLayout.setVisibility(View.INVISIBLE);
            // A missing or unreadable dog_or_not value counts as false here.
            boolean isDog = jsonObject.optBoolean("dog_or_not",false);
            if(!isDog){
                title_tv.setText("Not a dog");
                desc_tv.setText("");
            }
            // The presence of the key alone selects this branch, whatever dog_or_not said.
            if(jsonObject.has("if_not_mixed")) {
                String breedString = jsonObject.optString("if_not_mixed");
                title_tv.setText(breedString);
                desc_tv.setText("The dog you scanned looks like a " + breedString);
                detailLayout.setVisibility(View.VISIBLE);
                ConstraintLayout breedALayout = findViewById(R.id.breed_a_layout);
                TextView breedARatio = findViewById(R.id.breed_a_ratio);
                ImageView breedAImage = findViewById(R.id.breed_a_image);
                TextView breedADesc = findViewById(R.id.breed_a_desc);
                ConstraintLayout breedBLayout = findViewById(R.id.breed_b_layout);
                TextView breedBRatio = findViewById(R.id.breed_b_ratio);
                ImageView breedBImage = findViewById(R.id.breed_b_image);
                TextView breedBDesc = findViewById(R.id.breed_b_desc);
                ConstraintLayout breedCLayout = findViewById(R.id.breed_c_layout);
                TextView breedCRatio = findViewById(R.id.breed_c_ratio);
                ImageView breedCImage = findViewById(R.id.breed_c_image);
                TextView breedCDesc = findViewById(R.id.breed_c_desc);

                // A single breed fills only slot A, so slots B and C are hidden and A is labelled
                // 100%.
                breedBLayout.setVisibility(View.GONE);
                breedCLayout.setVisibility(View.GONE);
                breedARatio.setText("100%");
                breedADesc.setText(breedString);
                // When no breedKey matches, breedAImage keeps whatever image it already had.
                String breedURLString = findBreedUrl(breedString);
                // Glide centre-crops the downloaded image to the view's bounds; the same options
                // are rebuilt for each slot below.
                RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop()).i().e();
                if(breedURLString != null){
                    Glide.with(this).load(breedURLString).apply(requestOptions).into(breedAImage);
                }
                // Builds text such as "It looks like you scanned a Siberian Husky(100%)." with
                // only the breed name in bold; no space precedes the parenthesis.
                SpannableStringBuilder detailDescBuilder = new SpannableStringBuilder();
                detailDescBuilder.append("It looks like you scanned a ");
                SpannableString spannableString = new SpannableString(breedString);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, breedString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                detailDescBuilder.append(spannableString);
                detailDescBuilder.append("(100%)");
                detailDescBuilder.append(".");
                detailDesc_tv.setText(detailDescBuilder);
            }


             // This check comes after the single-breed branch, so a reply holding both keys ends
             // up showing the mixed result.
             if(jsonObject.has("if_mixed")){
                 title_tv.setText("Mixed Breed");
                 desc_tv.setText("The dog you scanned looks like a mix of multiple breeds.");
                 detailDesc_tv.setText("");
                 detailLayout.setVisibility(View.VISIBLE);
                // getJSONObject here and getDouble below throw JSONException on a wrong type. That
                // sends the method to the catch block after some views may already have changed.
                JSONObject mixBreedJson = jsonObject.getJSONObject("if_mixed");
                ConstraintLayout breedALayout = findViewById(R.id.breed_a_layout);
                TextView breedARatio = findViewById(R.id.breed_a_ratio);
                ImageView breedAImage = findViewById(R.id.breed_a_image);
                TextView breedADesc = findViewById(R.id.breed_a_desc);
                ConstraintLayout breedBLayout = findViewById(R.id.breed_b_layout);
                TextView breedBRatio = findViewById(R.id.breed_b_ratio);
                ImageView breedBImage = findViewById(R.id.breed_b_image);
                TextView breedBDesc = findViewById(R.id.breed_b_desc);
                ConstraintLayout breedCLayout = findViewById(R.id.breed_c_layout);
                TextView breedCRatio = findViewById(R.id.breed_c_ratio);
                ImageView breedCImage = findViewById(R.id.breed_c_image);
                TextView breedCDesc = findViewById(R.id.breed_c_desc);
                // Two parallel lists keep each name and its fraction at the same index, in the
                // order the key iterator yields them.
                List<String> breedNames = new LinkedList<>();
                List<Double> breedProbabilities = new LinkedList<>();
                 // Iterate through the keys (breed names) in the JSON object
                 Iterator<String> keys = mixBreedJson.keys();
                 while (keys.hasNext()) {
                     String breedName = keys.next();
                     double probability = mixBreedJson.getDouble(breedName);

                     // Add the breed name and probability to the lists
                     AppLog.debug("Breed: " + breedName + ", Probability: " + probability);
                     breedNames.add(breedName);
                     breedProbabilities.add(probability);
                 }

                 // Slot C is hidden when fewer than three breeds are returned, slot B when fewer than two.
                 if(breedNames.size()<3){
                     breedCLayout.setVisibility(View.GONE);
                 }
                 if(breedNames.size()<2){
                     breedBLayout.setVisibility(View.GONE);
                 }
                 // For three breeds this produces "It looks like you scanned a mixed breed between
                 // a Catahoula Leopard Dog(60.0%),a American Bulldog(30.0%),a Labrador
                 // Retriever(10.0%)." The names are bold, the article is always "a", and no space
                 // follows each comma.
                 SpannableStringBuilder detailDescBuilder = new SpannableStringBuilder();
                 detailDescBuilder.append("It looks like you scanned a mixed breed between ");
                 for(int i = 0; i < breedNames.size(); i++){
                     // The pattern multiplies by 100 and keeps one decimal: 0.435 gives "43.5%",
                     // 0.07 gives "7.0%" and 1.2 gives "120.0%".
                     DecimalFormat decimalFormat = new DecimalFormat("#0.0%");
                     String percentage = decimalFormat.format(breedProbabilities.get(i));
                     // Indexes 0, 1 and 2 fill slots A, B and C in key order; each slot gets its
                     // ratio, its name and, when found, its image.
                     if(i==0){
                         breedARatio.setText(percentage);
                         breedADesc.setText(breedNames.get(i));
                         String breedURLString = findBreedUrl(breedNames.get(i));
                         RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop()).i().e();
                         if(breedURLString != null){
                             Glide.with(this).load(breedURLString).apply(requestOptions).into(breedAImage);
                         }
                     }
                     if(i==1){
                         breedBRatio.setText(percentage);
                         breedBDesc.setText(breedNames.get(i));
                         String breedURLString = findBreedUrl(breedNames.get(i));
                         RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop()).i().e();
                         if(breedURLString != null){
                             Glide.with(this).load(breedURLString).apply(requestOptions).into(breedBImage);
                         }

                     }
                     if(i==2){
                         breedCRatio.setText(percentage);
                         breedCDesc.setText(breedNames.get(i));
                         String breedURLString = findBreedUrl(breedNames.get(i));
                         RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop()).i().e();
                         if(breedURLString != null){
                             Glide.with(this).load(breedURLString).apply(requestOptions).into(breedCImage);
                         }

                     }

                     detailDescBuilder.append("a ");
                     SpannableString spannableString = new SpannableString(breedNames.get(i));
                     spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, breedNames.get(i).length(),
                             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     detailDescBuilder.append(spannableString);
                     detailDescBuilder.append("(" + percentage + ")");
                     // A comma follows a name only when another name will be appended. Because the
                     // loop stops at index 2, the third name always ends with a full stop; with
                     // four breeds, index 2 gets "." and the fourth is never reached.
                     if(i<breedNames.size()-1 && i<2)
                         detailDescBuilder.append(",");
                     else
                         detailDescBuilder.append(".");

                     // Caps the output at three breeds even when the reply lists more; the extra
                     // entries still appear in the debug log above.
                     if(i==2)
                         break;
                 }

                 String detailDescString = "It looks like you scanned a mixed breed between ";
                 AppLog.debug("detailDescString:"+detailDescString);
                // Replaces the empty text set at the start of this branch.
                detailDesc_tv.setText(detailDescBuilder);
            }

        } catch (JSONException e) {
            // Any parse failure is shown to the user as not a dog, with the detail panel hidden.
            RelativeLayout detailLayout = findViewById(R.id.result_detail_layout);
            detailLayout.setVisibility(View.INVISIBLE);
            title_tv.setText("Not a dog");
            desc_tv.setText("");
            // Reporting goes through the crash reporter reachable from AppHelper.adsCallback; when
            // that callback is absent, the failure is only written to the app log.
            AdsCallback adsCallback = AppHelper.adsCallback;
            if (adsCallback != null) {
                // Report the parse failure to Crashlytics as a non-fatal exception
                BillingApplication reporter = (BillingApplication) adsCallback.crashReporter;
                // The FirebaseCrashlytics instance is fetched from the default FirebaseApp once
                // and cached on the reporter, so later failures reuse it. A missing component
                // raises NullPointerException from inside this catch block, and nothing here
                // catches it.
                if (reporter.crashlytics == null) {
                    FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    reporter.crashlytics = crashlytics;
                }
                // The JSONException is kept as the cause, so the report carries the original parse
                // message and stack trace.
                Exception exception = new Exception("Non-Fatal Exception:AnalyzingActivityResultException", e);
                CrashlyticsController controller = reporter.crashlytics.core.controller;
                Thread thread = Thread.currentThread();
                long timestamp = System.currentTimeMillis();
                // Builds the non-fatal record from the controller, the current time and the
                // calling thread, then queues it on the controller's background worker instead of
                // writing it here.
                WriteNonFatalTask task = new WriteNonFatalTask(controller, timestamp, exception, thread);
                CrashlyticsBackgroundWorker worker = controller.backgroundWorker;
                worker.submit(new WorkerRunnable(0, worker, task));
            } else {
                AppLog.error("Crashlytics has not been initialized yet");
            }
        }


    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs an analytics event for the hardware back key, then takes the same path as the
        // on-screen back button; returning true stops the framework from handling the key again.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            AppHelper.logEvent("AnalyzingBackButton_Press");
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar home button closes the screen directly, without the analytics event logged
        // for the back key.
        if (id == android.R.id.home)
        {
            AnalyzingActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // activity_analyzing must contain every view id looked up here and in showResult.
        setContentView(R.layout.activity_analyzing);
        profileImageView = findViewById(R.id.profile);
        // Registers before any request is posted so a response event cannot be missed; the flag
        // then stops onStart from registering again, which EventBus would reject.
        if(!registered){
            registered=true;
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Passes the premium state to BNBackgroundMessenger as the string "true" or "false" before
        // any request is posted.
        if(AppHelper.isPremium())
            BNBackgroundMessenger.getInstance().config("premium","true");
        else
            BNBackgroundMessenger.getInstance().config("premium","false");
        // Recorded before the asset decrypt and the image encoding, so their time counts toward
        // the 3000 ms minimum.
        startTime = System.currentTimeMillis();
        AssetManager assetMgr = getAssets();
        InputStream inputStream = null;
        JSONArray jsonArray;
        try {
            // Open the encrypted breed list in the assets folder
            inputStream = assetMgr.open("breed.bs");
            // Reads the whole asset in 1 KB chunks; read returns -1 at the end of the stream,
            // which ends the loop.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int count = 0;
            while ((count = inputStream.read(buffer)) >= 0) {
                output.write(buffer, 0, count);
            }
            String secretKey = "REPLACE_WITH_KEY"; //字节数字必须为16位
            Key key = new SecretKeySpec(secretKey.getBytes(), "AES");
            // Decrypts the complete asset in one doFinal call. A key of the wrong length, bad
            // padding or a truncated file throws, and the exception is rethrown below.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = cipher.doFinal(output.toByteArray());
            output.close();
            // The decrypted bytes must be UTF-8 text of a JSON array; anything else throws
            // JSONException.
            String json = new String(decrypted, "utf-8");
            jsonArray = new JSONArray(json);
        } catch (IOException e) {
            // Every failure while loading the breed list is rethrown unchecked, so the activity
            // cannot start without it.
            throw new RuntimeException(e);
        }catch (javax.crypto.NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }catch (javax.crypto.IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        }catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }catch (javax.crypto.BadPaddingException e) {
            throw new RuntimeException(e);
        }catch (java.security.InvalidKeyException e) {
            throw new RuntimeException(e);
        }catch (JSONException e) {
            throw new RuntimeException(e);
        } finally {
            // The stream is closed whether or not loading succeeded; a failure on close is only
            // printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        this.breedList = jsonArray;



        // Routes the on-screen back button through onBackPressed, without the analytics event
        // logged in onKeyDown.
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressHintLayout = findViewById(R.id.progress_hint_ui);
        resultLayout = findViewById(R.id.result_ui);
        // Stays hidden until a delayed callback reveals it and runs showResult.
        resultLayout.setVisibility(View.INVISIBLE);
        // When no photo is handed over, the field keeps any earlier value.
        if (app.ui.ScanHandoff.photo != null)
        {
            photoBitmap = app.ui.ScanHandoff.photo;
        }
        // Without a photo, onCreate stops here. No request is built or posted, no canned answer is
        // scheduled, and the share button gets no listener, so the progress screen stays up.
        if (photoBitmap == null)
            return;
        int w = photoBitmap.getWidth();
        int h = photoBitmap.getHeight();
        // Fits the photo inside a 380 by 380 box while keeping its aspect ratio, enlarging small
        // photos. For 1200 by 900 the scale is min(0.317, 0.422) = 0.317, giving 380 by 285; for
        // 200 by 100 it is 1.9, giving 380 by 190.
        float scale = Math.min(380.0f / (float) w, 380.0f / (float) h);
        photoBitmap = Bitmap.createScaledBitmap(photoBitmap, Math.round(w * scale), Math.round(h * scale), true);
        profileImageView.setImageBitmap(photoBitmap);



        analyzingImageView = findViewById(R.id.analyzingImage);
        analyzingTextView = findViewById(R.id.analyzingText);
        // Negative modes and mode 3 hide the analyzing image and text, though onEvent still writes
        // the error code into that text view.
        if(app.ui.ScanHandoff.getAnswerMode()<0 || app.ui.ScanHandoff.getAnswerMode()==3){
            analyzingImageView.setVisibility(View.GONE);
            analyzingTextView.setVisibility(View.GONE);
        }
        // The request has a contents array of alternating user and model turns plus a separate
        // systemInstruction; only the first user turn carries the photo.
        JSONArray contents = new JSONArray();
        JSONObject userContent = new JSONObject();
        try {
            userContent.put("role","user");
            JSONArray partsArray = new JSONArray();
            JSONObject imageParts = new JSONObject();
            JSONObject inlineData = new JSONObject().put("mimeType", "image/jpeg");
            Bitmap bitmap = photoBitmap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The scaled photo is compressed as JPEG at quality 100 and Base64-encoded with
            // NO_WRAP, so the string has no line breaks inside the JSON value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String imageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            inlineData.put("data",imageBase64);
            imageParts.put("inlineData",inlineData);
            JSONObject textParts = new JSONObject();
            String parWord = "what does this image tell?? Is it a dog? Which dog breed it is?";
            textParts.put("text",parWord);
            partsArray.put(imageParts).put(textParts);
            userContent.put("parts",partsArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        contents.put(userContent);

        // A fixed model turn followed by a repeated question forms a short earlier exchange ahead
        // of the final user turn.
        JSONObject modelContent1 = new JSONObject();
        try {
            modelContent1.put("role","model");
            JSONArray partsArray = new JSONArray();
            JSONObject textParts = new JSONObject();
            textParts.put("text","This may be a dog");
            partsArray.put(textParts);
            modelContent1.put("parts",partsArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        contents.put(modelContent1);

        JSONObject userContent2 = new JSONObject();
        try {
            userContent2.put("role","user");
            JSONArray partsArray = new JSONArray();
            JSONObject textParts = new JSONObject();
            String parWord = "Is it a dog? Which dog breed it is";
            textParts.put("text",parWord);
            partsArray.put(textParts);
            userContent2.put("parts",partsArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        contents.put(userContent2);

        JSONObject systemInstruction = new JSONObject();
        try {
            systemInstruction.put("role","system");
            JSONArray partsArray = new JSONArray();
            JSONObject textParts = new JSONObject();
            // Spells out the reply format that showResult reads: dog_or_not, an if_not_mixed breed
            // name, or an if_mixed object mapping breed names to fractions. The fractions are what
            // DecimalFormat later turns into percentages, and the limit of three items matches the
            // three result slots.
            String systemInstructionString = "You are Lucy and answer the questions in the following json format：\n\n"+
                    "{\n" +
                    "\t\"dog_or_not\": 1,\n" +
                    "\t\"if_not_mixed\": dog breed,\n" +
                    "\t\"if_mixed\": {\n" +
                    "        \t\"dog_breed_A\": x.x,\n" +
                    "\t\t\"dog_breed_B\": x.x,\n" +
                    "\t\t\"dog_breed_C\": x.x\n" +
                    "\t\t...\n" +
                    "\t}\n" +
                    "}\n\n"+
                    "If it is not a dog or not sure, return the answer in the following format:\n\n"+
                    "{\n" +
                    "\t\"dog_or_not\": 0\n" +
                    "}\n\n" +
                    "If it is a non-mixed dog, return the answer in this format :\n\n"+
                    "{\n" +
                    "\t\"dog_or_not\": 1,\n" +
                    "\t\"if_not_mixed\": \"Labrador Retriever\"\n" +
                    "}\n\n"+
                    "If it is a mixed dog breed, return the answer with rough percentages (no need exact percentages with DNA test, the result should contain no more than three items) in this format :\n\n"+
                    "{\n" +
                    "\t\"dog_or_not\": 1,\n" +
                    "\t\"if_mixed\": {\n" +
                    "        \t\"Labrador Retriever\": 0.435,\n" +
                    "\t\t\"Black Mouth Cur\": 0.395,\n" +
                    "\t\t\"English Point\": 0.070\n" +
                    "\t}\n" +
                    "}" ;
            textParts.put("text",systemInstructionString);
            partsArray.put(textParts);
            systemInstruction.put("parts",partsArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The request holds only contents and systemInstruction; no other options are set here.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("contents",contents);
            jsonRequest.put("systemInstruction",systemInstruction);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Values 0, 1 and 2 from ScanHandoff.getAnswerMode() skip the network and show a canned answer (0 not a dog, 1
        // single breed, 2 mixed). Any other value posts the real request.
        if(app.ui.ScanHandoff.getAnswerMode()>=0 && app.ui.ScanHandoff.getAnswerMode()<3){
            // Mode 0 yields notDogJson, mode 1 singleBreedJson, and mode 2 falls through the else
            // to mixedBreedJson.
            if(app.ui.ScanHandoff.getAnswerMode()==0){
                resultJson = notDogJson;
            } else if (app.ui.ScanHandoff.getAnswerMode()==1) {
                resultJson = singleBreedJson;
            }else {
                resultJson = mixedBreedJson;
            }
            // Computes how long to keep the progress screen up: 3000 ms minus the time already
            // spent, or zero. If 1200 ms have passed the wait is 1800 ms; after 3500 ms it is 0.
            long dogInfoTime = System.currentTimeMillis() - startTime;
            if(dogInfoTime<3000){
                dogInfoTime = 3000 - dogInfoTime;
            }else{
                dogInfoTime = 0;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The callback can run after the activity is gone, so it returns before
                    // touching any view or calling showResult.
                    if (isDestroyed()) return;
                    resultLayout.setVisibility(View.VISIBLE);
                    progressHintLayout.setVisibility(View.GONE);
                    showResult();

                }
            }, dogInfoTime);

        }else{
            // Sends the serialized request as a ChatType.CHAT3 post; a reply is rendered only if
            // it reaches onEvent as an ApiResponse of type 2.
            BNBackgroundMessenger.getInstance().postE(ChatType.CHAT3,jsonRequest.toString());
        }




        RelativeLayout shareRL = findViewById(R.id.shareRL);
        shareRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppHelper.checkPermission()){

                }else{
                    // The share action requests permission when AppHelper.checkPermission()
                    // reports that it is missing.
                    AppHelper.requestPermission();
                }
            }
        });

    }

    /**
     * Holds the reply to render. It starts as the not-a-dog JSON and is overwritten by a canned
     * answer or a response body before the delayed callback runs.
     */
    public String resultJson = "{\n" +
            "                                                                                                    \t\"dog_or_not\": 0\n" +
            "                                                                                                    }";
    /**
     * Canned answers for modes 0, 1 and 2. The single-breed one is fenced at both ends; the mixed
     * one has only the opening fence, so showResult strips just that prefix.
     */
    public final String notDogJson = "{\n" +
            "                                                                                                    \t\"dog_or_not\": 0\n" +
            "                                                                                                    }";
    public final String singleBreedJson = "```json\n" +
            "                                                                                                    {\n" +
            "                                                                                                      \"dog_or_not\": 1,\n" +
            "                                                                                                      \"if_not_mixed\": \"Siberian Husky\"\n" +
            "                                                                                                    }\n" +
            "                                                                                                    ```";

    public final String mixedBreedJson = "```json\n" +
            "                                                                                                    {\n" +
            "                                                                                                      \"dog_or_not\": 1,\n" +
            "                                                                                                      \"if_mixed\": {\n" +
            "                                                                                                        \"Catahoula Leopard Dog\": 0.6,\n" +
            "                                                                                                        \"American Bulldog\": 0.3,\n" +
            "                                                                                                        \"Labrador Retriever\": 0.1\n" +
            "                                                                                                      }\n" +
            "                                                                                                    }";
    /**
     * EventBus delivers this on the main thread, so views can be touched directly. Only responses
     * of type 2 are handled, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApiResponse response) {
        if(response.type==2){
            // Built for every type-2 response and written to analyzingTextView at the end, for
            // example "ErrCode:0" followed by a newline on success.
            String eStr = "ErrCode:" + response.errorCode + "\n";
            if (response.errorCode == 0) {
                String body = response.body;
                AppLog.debug("Event message: " + body);
                // The body is stored as it arrives; fence stripping and parsing happen later in
                // showResult.
                resultJson = body;

                long dogInfoTime = System.currentTimeMillis() - startTime;
                if(dogInfoTime<3000){
                    dogInfoTime = 3000 - dogInfoTime;
                }else{
                    dogInfoTime = 0;
                }
                // Uses the same minimum-display timing as the canned path in onCreate, measured
                // from startTime.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Nothing is shown once the screen is destroyed.
                        if (isDestroyed()) return;
                        resultLayout.setVisibility(View.VISIBLE);
                        progressHintLayout.setVisibility(View.GONE);
                        showResult();

                    }
                }, dogInfoTime);


            } else if(response.errorCode==BNBackgroundMessenger.ERROR_LIFECYCLE_LIMIT){
                // For ERROR_LIFECYCLE_LIMIT the not-a-dog answer is shown through the same delayed
                // path. Other non-zero codes show only the error text and leave the progress
                // screen up.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Code here will run in UI thread

                        resultJson = notDogJson;


                        long dogInfoTime = System.currentTimeMillis() - startTime;
                        if(dogInfoTime<3000){
                            dogInfoTime = 3000 - dogInfoTime;
                        }else{
                            dogInfoTime = 0;
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (isDestroyed()) return;
                                resultLayout.setVisibility(View.VISIBLE);
                                progressHintLayout.setVisibility(View.GONE);
                                showResult();

                            }
                        }, dogInfoTime);

                    };
                });

            }

            // Written for both success and failure, even when onCreate has hidden this view.
            analyzingTextView.setText(eStr);
        }

    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Paired with onDestroy. The flag keeps registration to one at a time across onCreate and
        // repeated start/stop cycles.
        if (!registered)
        {
            registered = true;
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy()
    {
        // Delayed result callbacks are not removed here; each one checks isDestroyed() before
        // touching views.
        super.onDestroy();
        // Stays registered while stopped, so a result that arrives in the background is shown on
        // return.
        if (registered)
        {
            registered = false;
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

}
