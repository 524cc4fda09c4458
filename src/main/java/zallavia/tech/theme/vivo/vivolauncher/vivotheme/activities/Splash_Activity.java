/*
 * Splash screen that plays the translate animation on its layout while a background thread waits.
 * When the wait ends, that thread opens Start_Screen and finishes the splash so Back does not
 * return to it. If the splash is destroyed first, the interrupt sent from onDestroy makes the
 * thread return without opening anything.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;

public class Splash_Activity extends AppCompatActivity {

    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_);

        StartScreen();
    }

    public void StartScreen(){

        // An exception from loading the animation or from a missing layout view is shown as a
        // toast. In that case the thread is never started and the splash stays on screen.
        try
        {
            Animation anim=AnimationUtils.loadAnimation(this, R.anim.translate);
            anim.reset();
            LinearLayout linear=findViewById(R.id.layout);

            linear.clearAnimation();
            linear.startAnimation(anim);

            // Waits 60 steps of 100 ms, about 6 s, before moving on. An interruption (onDestroy
            // sends one) is logged and ends the thread without moving on.
            thread=new Thread(){
                @Override
                public void run(){
                    for (int i=0; i< 6000; i+=100){
                        try {
                            sleep(100);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Runs on the worker thread after the full wait.
                    startActivity(new Intent(Splash_Activity.this,Start_Screen.class));
                    finish();
                }
            };

            thread.start();
        }

        catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // thread is still null if StartScreen threw before assigning it, so the check avoids
        // calling interrupt on null.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}
