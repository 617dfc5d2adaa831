/*
 * Binds a list of app entries to RecyclerView rows that show an icon, a name and a description,
 * and reports taps back to the NuestrasApps screen passed in. onCreateViewHolder inflates the rows
 * and onBindViewHolder fills them by position. Each row's ViewHolder passes its adapter position
 * to parent.abrirStore, and that position indexes the same list that NuestrasApps keeps.
 */
package stop.simpleapp.com.stop.Adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import stop.simpleapp.com.stop.Clases.NuestrasApps;
import stop.simpleapp.com.stop.R;
import stop.simpleapp.com.stop.Utilidades.RoundedCornersTransform;
import stop.simpleapp.com.stop.VO.NuestrasAppsVO;

public class RecyclerAdapterNuestrasApps extends RecyclerView.Adapter<RecyclerAdapterNuestrasApps.ViewHolder> {

    int indexRow;
    NuestrasAppsVO nuestrasAppsVO;
    ArrayList<NuestrasAppsVO> listaApps;
    Context activity;
    NuestrasApps parent;

    public RecyclerAdapterNuestrasApps(ArrayList<NuestrasAppsVO> listaApps, Context activity, NuestrasApps parent) {
        this.listaApps = listaApps;
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public RecyclerAdapterNuestrasApps.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_nuestras_apps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterNuestrasApps.ViewHolder holder, int position) {

        NuestrasAppsVO nuestrasAppsVO = listaApps.get(position);

        String iconoApp = nuestrasAppsVO.getIcono();

        // An icon value of "-" marks an entry with no image address and shows the local bg_azul
        // drawable; any other value is loaded as an address by Picasso and drawn with rounded
        // corners.
        if(iconoApp.equals("-")){
            holder.icono.setImageResource(R.drawable.bg_azul);
        }else{
            Picasso.with(parent).load(iconoApp)
                    .transform(new RoundedCornersTransform())
                    .into(holder.icono);
        }

        holder.textoNombreApp.setText(nuestrasAppsVO.getNombre());
        holder.descripcionApp.setText(nuestrasAppsVO.getDescripcion());

    }

    @Override
    public int getItemCount() {
        return listaApps.size();
    }

    /**
     * Finds the row's child views once per inflated row so that binding does not search the layout
     * again; clicks anywhere on the row go to onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        ImageView icono;
        public TextView textoNombreApp;
        public TextView descripcionApp;
        public TextView textoDescarga;

        public ViewHolder(View itemView) {
            super(itemView);

            icono = (ImageView) itemView.findViewById(R.id.icono);
            textoNombreApp = (TextView)itemView.findViewById(R.id.textoNombreApp);
            descripcionApp = (TextView)itemView.findViewById(R.id.descripcionApp);
            textoDescarga = (TextView)itemView.findViewById(R.id.textoDescarga);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The position is read when the row is tapped rather than captured at bind time, so it
            // reflects where the row sits in the adapter now.
            indexRow = getAdapterPosition();
            parent.abrirStore(indexRow);
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }

        public PackageManager getPackageManager() {
            return activity.getPackageManager();
        }
    }
}
