package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingActionButton;
import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingActionsMenu;

public class FloatingMenuFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    public static final String ARG_KEY_SHOW_ADD_ALBUM = "ARG_SHOW_ADD_ALBUM_BTN";

    private MenuActionListener listener;
    private Boolean showAddAlbum;

    public interface MenuActionListener {

        void onTakePhoto();

        void onTakeVideo();

        void onAddAlbum();

        void onImport();

    }

    public FloatingMenuFragment() {
        // Required empty public constructor
    }

    public static FloatingMenuFragment newInstance(boolean showAddAlbum) {
        FloatingMenuFragment fragment = new FloatingMenuFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_KEY_SHOW_ADD_ALBUM, showAddAlbum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showAddAlbum = getArguments().getBoolean(ARG_KEY_SHOW_ADD_ALBUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View result = inflater.inflate(
                R.layout.fragment_floating_button_blank, null);
        FloatingActionsMenu floatingActionsMenu =
                (FloatingActionsMenu) result.findViewById(R.id.multiple_actions);
        floatingActionsMenu.collapse();
        result.setOnClickListener(this);
        FloatingActionButton takeVideo = (FloatingActionButton) result.findViewById(R.id.ft_take_a_video);
        takeVideo.setOnClickListener(this);
        FloatingActionButton takePhoto = (FloatingActionButton) result.findViewById(R.id.ft_take_a_photo);
        takePhoto.setOnClickListener(this);
        FloatingActionButton importPhoto = (FloatingActionButton) result.findViewById(R.id.ft_import_video_photo);
        importPhoto.setOnClickListener(this);
        FloatingActionButton addAlbum = (FloatingActionButton) result.findViewById(R.id.ft_add_album);
        if (showAddAlbum) {
            addAlbum.setVisibility(View.VISIBLE);
            addAlbum.setOnClickListener(this);
        } else {
            addAlbum.setVisibility(View.GONE);
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MenuActionListener) {
            listener = (MenuActionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ft_add_album) {
            listener.onAddAlbum();
        } else if (id == R.id.ft_import_video_photo) {
            listener.onImport();
        } else if (id == R.id.ft_take_a_photo) {
            listener.onTakePhoto();
        } else if (id == R.id.ft_take_a_video) {
            listener.onTakeVideo();
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        return true;
    }
}
