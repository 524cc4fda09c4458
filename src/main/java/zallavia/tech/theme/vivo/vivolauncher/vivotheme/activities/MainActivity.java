/*
 * Shows a two-column staggered grid of wallpaper images loaded from the web; tapping one opens
 * DetailsImage with that image's address. onCreate sets up the Ads banner and a delayed
 * interstitial, fills the static URLs list, shuffles it, and then attaches the adapter. The
 * adapter reads that same list for its item count, for binding and for clicks, so the list's order
 * after the shuffle is the grid's order. A connectivity banner is watched only between onStart and
 * onStop. A flag set by the server response in requestAd selects which text sendNotification
 * posts.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.widget.ANImageView;
import com.keiferstone.nonet.NoNet;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;

public class MainActivity extends AppCompatActivity
{
    /**
     * Static, so each new MainActivity replaces the list that every earlier instance's adapter and
     * click handler read.
     */
    public static ArrayList<String> URLs;
    /**
     * The same id names the channel created on API 26+ and tags the notification, so the
     * notification is posted to that channel.
     */
    String CHANNEL_ID = "my_channel_01";
    int importance = NotificationManager.IMPORTANCE_HIGH;
    CharSequence name;
    String appLink;
    /**
     * Stays false until a requestAd response holds a readable banner.package; sendNotification
     * uses it to pick its text.
     */
    boolean notification;
    JSONObject object;
    LinearLayout errorLayout;
    TextView retry;
    ImageViewAdapter imageViewAdapter;
    RecyclerView recyclerView;
    /**
     * Holds the adapter position of the most recent tap and is overwritten on every click.
     */
    int pos;
    private ProgressBar mImagesProgress;
    public static Ads ads;
    ANImageView fgImage;
    /**
     * Created during field initialisation on the main thread, so posted runnables run on that
     * thread's looper.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Replaces the static Ads instance; it must exist before loadBanner and before the delayed
        // interstitial runs.
        ads = new Ads(this, true, true);
        RelativeLayout adContainer = findViewById(R.id.adView);
        ads.loadBanner(adContainer);
        // Shows the interstitial once, 50000 ms (50 s) after creation, on the main thread, unless
        // the activity is destroyed first (onDestroy removes it).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ads.showInterstitial_1();
            }
        }, 50000);

        // A fresh list is filled and shuffled before the adapter is attached, so the first layout
        // pass already sees all 24 entries in their final order.
        URLs = new ArrayList<>();
        URLs.clear();
        fetchData();
        // Randomises the order on each creation. Bind and click both index this list, so a URL
        // shuffled from index 0 to 5 is drawn at position 5 and is also the one sent when position
        // 5 is tapped.
        Collections.shuffle(URLs);
        Log.e("URLs size", String.valueOf(URLs.size()));
        recyclerView = findViewById(R.id.recyclerView);
        imageViewAdapter = new ImageViewAdapter(this);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageViewAdapter);
    }

    /**
     * Posts this app's package name as a form field to baseURL + "getapp". On success it keeps the
     * whole response, copies banner.package into appLink, and sets notification to true only after
     * that read succeeds. If banner or package is missing, the JSONException is logged and both
     * fields keep their previous values. Network errors are only logged.
     */
    private void requestAd()
    {
        AndroidNetworking.post(getString(R.string.baseURL)+"getapp")
                .addBodyParameter("package","zallavia.tech.theme.vivo.vivolauncher.vivotheme")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        object = response;
                        try
                        {
                            JSONObject banner = object.getJSONObject("banner");
                            Log.e("JSON", banner.toString());
                            appLink = banner.getString("package");
                            Log.e("appLink", appLink);
                            notification = true;
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Log.e("JSON Exception", e.toString());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("error", anError.toString());
                    }
                });
    }

    /**
     * Opens the store link kept in a string resource with an ACTION_VIEW intent.
     */
    private void moreAppsFromStore()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreLink))));
    }

    /**
     * Appends a fixed set of 24 image addresses. Calling it twice on the same list would duplicate
     * every entry, so onCreate calls it once on a new list.
     */
    public void fetchData()
    {
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/vivo-x27-wall-droidviews-09.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/vivo-x27-wall-droidviews-01.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/vivo-x27-wall-droidviews-11.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/03/vivo_x21_wall_droidviews.com_14.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/03/vivo_x21_wall_droidviews.com_13.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/03/vivo_x21_wall_droidviews.com_10.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/03/vivo_x21_wall_droidviews.com_08.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/11/Vivo-S5-Wall-DroidViews-01.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/11/Vivo-S5-Wall-DroidViews-02.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/11/Vivo-S5-Wall-DroidViews-04.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/Vivo-iQOO-Wall-DroidViews-05-473x1024.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/Vivo-iQOO-Wall-DroidViews-03-473x1024.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/Vivo-iQOO-Wall-DroidViews-04-473x1024.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/Vivo-iQOO-Wall-DroidViews-02-473x1024.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/09/Vivo-V11-Wall-DroidViews-01.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/09/Vivo-V11-Wall-DroidViews-06.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/09/Vivo-V11-Wall-DroidViews-02.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/09/Vivo-V11-Wall-DroidViews-07.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2019/03/vivo-x27-wall-droidviews-10.jpg");
        URLs.add("https://cdn.droidviews.com/wp-content/uploads/2018/06/vivo_nex_wallpaper_droidviews_11.jpg");
        URLs.add("https://images.unsplash.com/photo-1582117724767-7295b360983f?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60");
        URLs.add("https://images.unsplash.com/photo-1566800168617-1dbae8097084?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=60");
        URLs.add("https://images.unsplash.com/photo-1580933462506-7948bcf7952f?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60");
        URLs.add("https://images.unsplash.com/photo-1575270394615-964f0a48b6c4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Monitoring begins when the activity becomes visible and polls repeatedly, showing the
        // banner while no connection is found. It is paired with stopMonitoring in onStop.
        NoNet.monitor(this).banner("No Internet Connection").poll().start();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        NoNet.stopMonitoring();
    }

    @Override
    protected void onDestroy()
    {
        // Drops the pending interstitial runnable, and any other messages on this handler, so
        // nothing runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Both branches build the same notification except for the title and text. Each uses channel
     * CHANNEL_ID and the fixed id 101, so a later call replaces the notification from an earlier
     * one. The content intent opens a store developer page.
     */
    public void sendNotification()
    {
        if (notification)
        {
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
            name = getString(R.string.channel_name);
            NotificationChannel mChannel = null;
            // mChannel stays null below API 26 and is only passed on under the same version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            }
            Notification builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Get More Apps...")
                    .setContentText("Try More New Launcher from our studio")
                    .setContentIntent(resultPendingIntent)
                    .setChannelId(CHANNEL_ID)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                notificationManager.createNotificationChannel(mChannel);
            }
            notificationManager.notify(101, builder);
        }
        else
        {
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
            name = getString(R.string.channel_name);
            NotificationChannel mChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            }
            Notification builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Get More!")
                    .setContentText("Try More Exciting Apps")
                    .setContentIntent(resultPendingIntent)
                    .setChannelId(CHANNEL_ID)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                notificationManager.createNotificationChannel(mChannel);
            }
            notificationManager.notify(101, builder);
        }
    }

    /**
     * Holds no data of its own. As an inner class it reads the activity's URLs, recyclerView and
     * pos directly.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter<GridHolder>
    {
        Context context;
        View rootView;

        public ImageViewAdapter(Context context)
        {
            this.context = context;
        }

        @NonNull
        @Override
        public GridHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
        {
            // The parent is passed with attachToRoot false so the item gets the parent's layout
            // params while RecyclerView attaches the view itself.
            View itemView = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_image, viewGroup, false);
            // The listener is set once per created view, not per bind. The position is therefore
            // looked up at click time, because a recycled view can show a different item after
            // each bind.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The bundle stays empty and only appears in the log line below.
                    Bundle bundle = new Bundle();
                    // get item's position
                    pos = recyclerView.getChildAdapterPosition(view);
                    Intent intent = new Intent(MainActivity.this, DetailsImage.class);
                    intent.putExtra("url", URLs.get(pos));
                    startActivity(intent);

                    Log.e("POsition", pos + "==" + bundle.toString());
                }
            });
            return new GridHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final GridHolder holder, final int position)
        {
            // Asks for a fresh layout pass on the recycled image view before the new image loads
            // into it.
            holder.imageView.requestLayout();
            // Shows the loading drawable while fetching and the error drawable on failure. On
            // success the image is stretched to FIT_XY to fill the staggered cell. The onError
            // callback sets the error image again directly.
            Picasso.with(context).load(URLs.get(position)).placeholder(R.drawable.loading).error(R.drawable.error).into(holder.imageView, new Callback()
            {
                @Override
                public void onSuccess()
                {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void onError()
                {
                    holder.imageView.setImageResource(R.drawable.error);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Read on each layout pass, so the grid size follows the current contents of the
            // static list.
            return URLs.size();
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder
    {
        /**
         * Cached once per holder so binding does not repeat the findViewById lookup.
         */
        ImageView imageView;

        public GridHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
        }
    }
}
