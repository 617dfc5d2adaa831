/*
 * Runs a letter draw without repeats. Each tap of the generate button plays a short animation,
 * then after one second picks a random letter from the pool of remaining letters, shows it, adds
 * it to the grid of drawn letters and removes it from the pool. Once the pool is empty, the next
 * tap only switches the button to a new-game icon, and the tap after that refills all 26 letters,
 * clears the grid and draws again. The screen also shows a banner ad, offers sharing and links to
 * the settings and other-apps screens, and exits on a double back press.
 */
package stop.simpleapp.com.stop.Clases;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import stop.simpleapp.com.stop.Adapters.GridAdapter;
import stop.simpleapp.com.stop.R;

public class GenerarLetra extends AppCompatActivity implements View.OnClickListener {

    private TextView textoApps, textoCompartir, textoTraeLetra;
    private ImageView gifLetras;
    private ImageView botonMasApps, botonCompartir, botonConfiguracion, botonGenerar;
    private AnimationDrawable frameAnimation;
    private AdView mAdView;
    GridView gridViewGeneradas;
    GridAdapter gridAdapter;
    /**
     * Letters drawn so far, in draw order. The GridAdapter reads this same list, so each change to
     * it is followed by notifyDataSetChanged.
     */
    ArrayList<String> listaSelecciona = new ArrayList<String>();
    /**
     * Pool of letters not yet drawn in the current round, filled with A to Z in onCreate and again
     * when a new round starts.
     */
    ArrayList<String> listaLetras = new ArrayList<String>();
    Random randomGenerator;
    /**
     * True after a tap finds the pool empty; the next generate tap then starts a new round instead
     * of drawing.
     */
    Boolean comenzarNuevo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generar_letra);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        listaLetras.add("A");
        listaLetras.add("B");
        listaLetras.add("C");
        listaLetras.add("D");
        listaLetras.add("E");
        listaLetras.add("F");
        listaLetras.add("G");
        listaLetras.add("H");
        listaLetras.add("I");
        listaLetras.add("J");
        listaLetras.add("K");
        listaLetras.add("L");
        listaLetras.add("M");
        listaLetras.add("N");
        listaLetras.add("O");
        listaLetras.add("P");
        listaLetras.add("Q");
        listaLetras.add("R");
        listaLetras.add("S");
        listaLetras.add("T");
        listaLetras.add("U");
        listaLetras.add("V");
        listaLetras.add("W");
        listaLetras.add("X");
        listaLetras.add("Y");
        listaLetras.add("Z");

        botonMasApps = (ImageView) findViewById(R.id.botonMasApps);
        botonMasApps.setOnClickListener(this);

        botonCompartir = (ImageView) findViewById(R.id.botonCompartir);
        botonCompartir.setOnClickListener(this);

        botonConfiguracion = (ImageView) findViewById(R.id.botonConfiguracion);
        botonConfiguracion.setOnClickListener(this);

        botonGenerar = (ImageView) findViewById(R.id.botonGenerar);
        botonGenerar.setOnClickListener(this);

        textoTraeLetra = (TextView) findViewById(R.id.textoTraeLetra);

        gridViewGeneradas = (GridView) findViewById(R.id.gridViewGeneradas);

        gridAdapter = new GridAdapter(listaSelecciona, this);
        gridViewGeneradas.setAdapter(gridAdapter);

        gifLetras = (ImageView)findViewById(R.id.gif_letras);
        // The animation drawable must be set as the background before getBackground can be cast to
        // AnimationDrawable below; its frames play only between start in onClick and stop in
        // detenerAnimacionGif.
        gifLetras.setBackgroundResource(R.drawable.gif_letras);

        frameAnimation = (AnimationDrawable)gifLetras.getBackground();

        randomGenerator = new Random();

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible only once an ad has loaded; a failed load leaves its
                // visibility as the layout set it.
                mAdView.setVisibility(View.VISIBLE);
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.botonCompartir:

                String share = "Comparte nuestra aplicación\n"+
                        "Google Play: https://goo.gl/hHXGyE\n"+
                        "Apple store: https://goo.gl/mAFS2d";

                if(share.length() > 0) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                    sendIntent.setType("text/plain");
                    // The chooser lets the user pick which app receives the plain-text message,
                    // titled with the send_to string, and the override plays a slide-in transition
                    // for it.
                    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
                    overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
                }

                break;

            case R.id.botonConfiguracion:

                Intent configuraciones = new Intent(this, Configuraciones.class);
                startActivity(configuraciones);

                break;

            case R.id.botonGenerar:

                // Starts a new round. comenzarNuevo is set only when the pool is empty and nothing
                // refills the pool before this branch, so adding A to Z again gives exactly 26
                // distinct letters.
                if(comenzarNuevo){
                    comenzarNuevo = false;
                    listaLetras.add("A");
                    listaLetras.add("B");
                    listaLetras.add("C");
                    listaLetras.add("D");
                    listaLetras.add("E");
                    listaLetras.add("F");
                    listaLetras.add("G");
                    listaLetras.add("H");
                    listaLetras.add("I");
                    listaLetras.add("J");
                    listaLetras.add("K");
                    listaLetras.add("L");
                    listaLetras.add("M");
                    listaLetras.add("N");
                    listaLetras.add("O");
                    listaLetras.add("P");
                    listaLetras.add("Q");
                    listaLetras.add("R");
                    listaLetras.add("S");
                    listaLetras.add("T");
                    listaLetras.add("U");
                    listaLetras.add("V");
                    listaLetras.add("W");
                    listaLetras.add("X");
                    listaLetras.add("Y");
                    listaLetras.add("Z");

                    // Clears the drawn letters and tells the grid, so the previous round's cells
                    // disappear before the new round's first draw.
                    listaSelecciona.removeAll(listaSelecciona);
                    gridAdapter.notifyDataSetChanged();

                    botonGenerar.setImageResource(R.drawable.btn_generar);
                    gifLetras.setVisibility(View.VISIBLE);
                    textoTraeLetra.setVisibility(View.INVISIBLE);
                    // Disabling the button during the one-second delay keeps a second tap from
                    // posting another draw before this one has run; detenerAnimacionGif enables it
                    // again.
                    botonGenerar.setEnabled(false);
                    frameAnimation.start();

                    new Handler().postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            generarLetra();
                        }
                    }, 1000);

                }else{
                    if (listaLetras.size() > 0) {

                        gifLetras.setVisibility(View.VISIBLE);
                        textoTraeLetra.setVisibility(View.INVISIBLE);
                        botonGenerar.setEnabled(false);
                        frameAnimation.start();

                        new Handler().postDelayed( new Runnable() {
                            @Override
                            public void run() {
                                generarLetra();
                            }
                        }, 1000);
                    }else {
                        // A tap on an empty pool draws nothing and only arms a new round and shows
                        // the new-game icon. With 26 letters, the 27th tap switches the icon and
                        // the 28th starts over.
                        comenzarNuevo = true;
                        botonGenerar.setImageResource(R.drawable.btn_nuevo_juego);
                    }
                }

                break;

            case R.id.botonMasApps:

                Intent nuestrasApps = new Intent(this, NuestrasApps.class);
                startActivity(nuestrasApps);

                break;

        }
    }

    public void generarLetra(){

        // nextInt(size) returns 0 to size-1, so with 3 letters left the index is 0, 1 or 2. The
        // size is above zero here because both call sites check or refill the pool first.
        String randomStr = listaLetras.get(randomGenerator.nextInt(listaLetras.size()));

        textoTraeLetra.setVisibility(View.VISIBLE);
        textoTraeLetra.setText(randomStr);

        listaSelecciona.add(randomStr);
        gridAdapter.notifyDataSetChanged();

        // remove(Object) drops the drawn letter by value; each letter is in the pool once, so it
        // cannot be drawn again this round.
        listaLetras.remove(randomStr);

        detenerAnimacionGif();
    }

    /**
     * Ends a draw: stops the frames, hides the animation view and re-enables the generate button
     * that onClick disabled.
     */
    public void detenerAnimacionGif(){
        frameAnimation.stop();
        gifLetras.setVisibility(View.INVISIBLE);
        botonGenerar.setEnabled(true);
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second back press within two seconds of the first runs the normal back handling,
        // brings up the home screen and kills the process. A first press sets the flag, shows a
        // hint and posts a reset of the flag after 2000 ms, so any later press counts as a first
        // press again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }else{
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Para salir pulsa nuevamente atrás", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
