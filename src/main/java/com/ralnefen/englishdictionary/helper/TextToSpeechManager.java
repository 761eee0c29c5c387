/*
 * Speaks text through Android's TextToSpeech engine when the current locale is supported, and
 * otherwise streams audio for the text with MediaPlayer from a URL built from a template. The
 * eager singleton is prepared with init, which stores the application context, builds four US
 * voices, reads the URL template and starts creating the engine, whose onInit marks it ready and
 * attaches the progress listener. setLanguage or setLocale records whether the engine supports the
 * locale, and that flag decides which path speak takes; the fallback path reads the stored locale,
 * so a locale must be set first. Progress from both paths goes to a SpeechCallback registered with
 * setCallback, and stop halts the engine and releases any player.
 */
package com.ralnefen.englishdictionary.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TextToSpeechManager {
    /**
     * Engine events pass their utterance ids; the streamed path and the offline failure pass "".
     */
    public interface SpeechCallback {
        void onSpeechStart(String utteranceId);
        void onSpeechDone(String utteranceId);
        void onSpeechError(String utteranceId);
    }
    /**
     * Used only by initTts; init passes no listener.
     */
    public interface TtsInitListener {
        void onInitDone();
        void onInitFailed();
    }

    private MediaPlayer mediaPlayer;
    private boolean ready = false;
    /**
     * False until setLanguage gets a supported result; while false, speak streams audio instead of
     * using the engine.
     */
    private boolean languageSupported = false;
    /**
     * Set by stop while the engine is speaking and cleared by the next onDone or onStop, so one
     * completion is not reported.
     */
    private boolean interrupted = false;
    private SpeechCallback callback;
    private static final TextToSpeechManager instance = new TextToSpeechManager();
    private TextToSpeech tts;
    private Locale locale;
    private Context context;
    private Activity activity;
    private String urlTemplate;
    public Voice maleVoice1,maleVoice2,femaleVoice1,femaleVoice2;
    /**
     * Result of the last setLanguage call, or 0 when that call left the language unchanged.
     */
    int languageResult;

    private TextToSpeechManager() {
    }

    private void initVoices() {
        // Voice objects exist only from API 21; on older versions the four fields stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Set<String> maleFeatures = new HashSet<String>();
            maleFeatures.add("male");
            // Arguments are the voice name, locale, quality, latency, a requires-network flag and
            // the feature set.
            maleVoice1 = new Voice("en-us-x-sfg#male_1-local", Locale.US, 400, 200, true, maleFeatures);
            maleVoice2 = new Voice("en-us-x-sfg#male_2-local", Locale.US, 400, 200, true, maleFeatures);

            Set<String> femaleFeatures = new HashSet<String>();
            femaleFeatures.add("female");
            femaleVoice1 = new Voice("en-us-x-sfg#female_1-local", Locale.US, 400, 200, true,femaleFeatures);
            femaleVoice2 = new Voice("en-us-x-sfg#female_2-local", Locale.US, 400, 200, true,femaleFeatures);
        }
    }

    /**
     * Builds a fresh player for each request; playback starts in onPrepared, and completion or
     * failure is reported through the callback.
     */
    private void playAudio(final String text, final String locale) {

        try {
            // Any earlier player is released first so only one stream exists at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, Uri.parse(buildAudioUrl(text, locale)));
            // Preparation runs in the background and this call returns at once.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (callback != null) {
                            callback.onSpeechStart("");
                        }

                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.start();
                        } else {
                            mediaPlayer.start();
                        }
                    }
                  catch (IllegalStateException ex)
                  {
                      ex.printStackTrace();
                  }
                  catch (Exception e)
                  {
                      e.printStackTrace();
                  }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // what and extra are printed back to back inside the brackets.
                    Log.e("error", String.format("Error(%s%s)", what, extra));

                    ClipboardHelper.showMessage(context,"Coming Soon");

                    if (callback != null) {
                        callback.onSpeechError("");
                    }
                    // Returning true marks the error as handled, so the completion listener is not
                    // called afterwards.
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    if (callback != null) {
                        callback.onSpeechDone("");
                    }
                }
            });
        } catch (IOException e) {
            // Failures while building the URL or setting the data source are reported as errors
            // and nothing plays.
            e.printStackTrace();
            if (callback != null) {
                callback.onSpeechError("");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (callback != null) {
                callback.onSpeechError("");
            }
        }
    }

    public static TextToSpeechManager getInstance() {
        return instance;
    }

    // "**" in the template is replaced by the language, "##" by the encoded text.
    private String buildAudioUrl(String input, String locale) throws UnsupportedEncodingException {
        return urlTemplate.replace("**", locale).replace("##", URLEncoder.encode(input, "UTF-8"));
    }

    private void setUtteranceListener() {
        // Engine progress can arrive off the main thread, so callbacks are posted through the
        // Activity; with no Activity they are dropped.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String utteranceId) {
                if (callback != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSpeechStart(utteranceId);
                        }
                    });
                }
            }

            @Override
            public void onDone(final String utteranceId) {
                if (callback != null && activity != null) {
                    if (!interrupted) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSpeechDone(utteranceId);
                            }
                        });
                    }
                }
                // Cleared after every onDone so only the completion following a stop is
                // suppressed.
                interrupted = false;
            }

            @Override
            public void onStop(String utteranceId, boolean wasInterrupted) {
                // The stopped utterance ends here and sends no onDone, so the next one is reported.
                interrupted = false;
            }

            @Override
            public void onError(final String utteranceId) {
                if (callback != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSpeechError(utteranceId);
                        }
                    });
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakNew(String text) {
        if (tts != null) {
            // The id comes from the singleton's hash code, so every utterance carries the same id.
            String id = hashCode() + "";
            // QUEUE_FLUSH drops anything still playing or queued before speaking.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id);
        }
    }

    private void speakLegacy(String text) {
        if (tts != null) {
            HashMap<String, String> params = new HashMap<>();
            // Before API 21 the utterance id travels in the params map and is fixed.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        initVoices();
        // The template is read once here and used by every later stream.
        this.urlTemplate = ServiceUrlProvider.getUrlTemplate(this.context);

        try {
            // Exceptions from creating the engine are shown in a toast instead of propagating.
            initTts(null);
        }
        catch (Exception e)
        {
            Toast.makeText(this.context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void initTts(final TtsInitListener listener) {
        // The engine package is named explicitly; onInit arrives later, and the null check skips
        // it if the field has not been assigned yet.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (tts != null) {

                    if (status == TextToSpeech.SUCCESS) {
                        ready = true;
                        setUtteranceListener();
                        if (listener != null) {
                            listener.onInitDone();
                        }

                    } else {
                        ready = false;
                        if (listener != null) {
                            listener.onInitFailed();
                        }
                    }
                }
            }
        }, "com.google.android.tts");
    }

    public boolean isReady() {
        return ready;
    }
    public void setFemaleVoice()
    {
        // A voice is applied only once a locale is stored and it is US English, on API 21 or
        // later.
        if(tts!=null && locale!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.locale.equals(Locale.US)) {
                tts.setVoice(femaleVoice2);
            }
        }
    }
    public void setMaleVoice()
    {
        if(tts!=null && locale!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.locale.equals(Locale.US)) {
                tts.setVoice(maleVoice2);
            }
        }
    }
    /**
     * The engine is called only when the locale differs from the stored one; repeating a locale
     * returns 0 (the LANG_AVAILABLE value) and keeps the earlier supported flag.
     */
    public int setLanguage(Locale locale) {

        languageResult = 0;

        if(tts!=null && (this.locale == null || !this.locale.equals(locale))) {
            this.locale = locale;
            languageResult = tts.setLanguage(locale);

            // Only the missing-data and not-supported codes mark the locale unsupported; every
            // other result counts as supported.
            if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                languageSupported = false;
            } else {
                languageSupported = true;
            }
        }
        return languageResult;

    }
    public int setLocale(Locale localeName, boolean changeVoice, boolean isMale)
    {
        int langResult = setLanguage(localeName);

        // Voices are switched only for US English; other locales keep the engine's current voice.
        if(changeVoice && localeName.equals(Locale.US))
        {
            if (isMale) {
                setMaleVoice();
            } else {
                setFemaleVoice();
            }
        }
        
        return langResult ;
    }

    /**
     * The Activity is needed only to post engine events to the UI thread; stream events are
     * delivered directly.
     */
    public void setCallback(Activity activity, SpeechCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    public void speak(final String text) {
        if (languageSupported) {

            // API 21 and later use the id-based speak call, older versions the params-map one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakNew(text);
            } else {
                speakLegacy(text);
            }

        } else {
            // Streaming needs a network; without one the user gets a message and the callback an
            // error, and nothing plays.
            if (ClipboardHelper.isNetworkAvailable(context)) {
                // The language code is passed, for example "en" for Locale.US.
                playAudio(text, this.locale.getLanguage());
            } else {
                ClipboardHelper.showMessage(context,"Internet Connection Required");
                if (callback != null) {
                    callback.onSpeechError("");
                }
            }
        }
    }

    public void stop()
    {

       try {
           if (tts != null) {
               // interrupted is set only when the engine is speaking, so a stop during silence
               // does not swallow the next completion.
               if (tts.isSpeaking()) {
                   // Marked before stopping so that an onDone that follows is not forwarded to
                   // the callback; an engine that reports onStop instead clears it there.
                   interrupted = true;
                   tts.stop();
               }
           }

           if (mediaPlayer != null) {
               // The player is released whether playing or still preparing, so a pending stream
               // never starts.
               if (mediaPlayer.isPlaying()) {
                   mediaPlayer.pause();
                   mediaPlayer.stop();
                   mediaPlayer.release();
               } else {
                   // A stream still preparing is released too, so it never starts.
                   mediaPlayer.release();
               }
           }
       }
      catch (IllegalArgumentException illegalArgumentException)
      {
          illegalArgumentException.printStackTrace();
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }
}
