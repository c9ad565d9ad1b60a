/*
 * Backs a RecyclerView file browser. It holds the entries of the current directory and binds each
 * row with an icon or preview chosen by the file's type. It also replaces the list when moving up
 * one level. Rows are bound through FileViewHolder, and each row's click goes to
 * FileItemClickListener kind 0, which moves down a level using these same fields. Both navigation
 * paths sort with FileSortComparator(4), apply foldersOnly, replace files as a whole, set
 * currentPath and then report the new path to listener.
 */
package app.filebrowser;

import sorting.FileSortComparator;

import H3.f_2;

import recycler.ItemListAdapter;
import recycler.UserProfileSerializer;

import model.FileEntry;

import filetypes.FileTypes;

import listeners.FileBrowserPresenter;

import browser.FileBrowserCallback;

import app.ui.holders.FileItemHolderBase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import r3.k_2;

public final class FileAdapter extends ItemListAdapter {
    /**
     * When true, listings built during navigation keep only directories, so plain files never
     * reach files.
     */
    public boolean foldersOnly;
    public FileBrowserPresenter listener;
    /**
     * FileEntry items for the directory in currentPath; each navigation replaces the list as a
     * whole rather than editing it.
     */
    public List files;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Path of the directory that files was listed from; navigateUp derives the parent from it, so
     * it must be set before that call.
     */
    public String currentPath;
    /**
     * File objects whose paths mark rows as selected when they are bound; the match is on the path
     * string, not on File identity.
     */
    public ArrayList selectedPaths;

    @Override // recycler.ItemListAdapter
    public final int getItemCount() {
        // A null list means nothing has been listed yet, so the adapter reports zero rows and no
        // binding happens.
        List list = this.files;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // recycler.ItemListAdapter
    public final void onBindViewHolder(UserProfileSerializer userProfileSerializer, int i) {
        FileEntry fileEntry;
        int fileKind;
        FileViewHolder fileViewHolder = (FileViewHolder) userProfileSerializer;
        FileItemHolderBase fileItemHolderBase = fileViewHolder.binding;
        FileAdapter fileAdapter = fileViewHolder.adapter;
        FileEntry entry = (FileEntry) this.files.get(i);
        // Flags the entry when its path string equals any path in the holder's adapter's
        // selectedPaths; this loop only sets the flag and never clears it.
        for (File file : (ArrayList<File>) fileAdapter.selectedPaths) {
            if (file.getPath().equals(entry.file.getPath())) {
                entry.selected = true;
            }
        }
        File entryFile = entry.file;
        // 0 folder, 1 video, 2 audio, 3 image, 4 document, 5 anything else
        if (entryFile.isDirectory()) {
            fileEntry = entry;
            fileKind = 0;
        } else {
            // The extension is the text after the last dot: "clip.mp4" gives "mp4" and "a.tar.gz"
            // gives "gz". With no dot, lastIndexOf returns -1, so "README" yields the whole name,
            // which is then looked up like any other extension.
            String extension = entryFile.getName().substring(entryFile.getName().lastIndexOf(".") + 1);
            if (FileTypes.VIDEO_EXTENSIONS.contains(extension)) {
                fileKind = 1;
                fileEntry = entry;
            } else {
                // The sets are checked in the order audio, image, document, so an extension listed
                // in more than one set takes the first match; anything unmatched becomes kind 5.
                fileKind = FileTypes.AUDIO_EXTENSIONS.contains(extension) ? 2 : FileTypes.IMAGE_EXTENSIONS.contains(extension) ? 3 : FileTypes.DOCUMENT_EXTENSIONS.contains(extension) ? 4 : 5;
                fileEntry = entry;
            }
        }
        Context context = this.context;
        File ref = fileEntry.file;
        if (fileKind == 0) {
            // Folders: iconView gets a Glide request built with extra options and a fixed resource
            // id, and thumbView is hidden (8 is View.GONE).
            com.bumptech.glide.c_2.e(context).b((f_2) ((f_2) ((f_2) ((f_2) ((f_2) new f_2().t(C3.k_2.b, Boolean.TRUE)).c()).p(200, 200)).w()).f(k_2.b)).r(2131230996).J(fileItemHolderBase.iconView);
            fileItemHolderBase.thumbView.setVisibility(8);
        } else if (fileKind == 1) {
            // Videos: a frame thumbnail is extracted synchronously during binding and shown in
            // iconView, and thumbView is made visible (0) to carry an overlay resource.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(ref.getPath(), 1);
            com.bumptech.glide.c_2.e(context).p(bitmap).J(fileItemHolderBase.iconView);
            ImageView imageView = fileItemHolderBase.thumbView;
            imageView.setVisibility(0);
            com.bumptech.glide.c_2.b(context).c(context).r(2131231014).J(imageView);
        } else if (fileKind == 2) {
            // The retriever is released in the finally block whether or not setDataSource throws;
            // an exception from setDataSource itself is not caught here and leaves this method.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            byte[] embeddedPicture;
            try {
                mediaMetadataRetriever.setDataSource(ref.getPath());
                embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                }
            }
            // decodeByteArray returns null for bytes it cannot decode, so missing artwork and
            // unreadable artwork both fall to the fallback resource below.
            Bitmap artwork = embeddedPicture != null ? BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length) : null;
            if (artwork != null) {
                com.bumptech.glide.c_2.e(context).p(artwork).J(fileItemHolderBase.iconView);
                ImageView imageView2 = fileItemHolderBase.thumbView;
                imageView2.setVisibility(0);
                com.bumptech.glide.c_2.b(context).c(context).r(2131231013).J(imageView2);
            } else {
                com.bumptech.glide.c_2.e(context).r(2131231009).J(fileItemHolderBase.iconView);
                fileItemHolderBase.thumbView.setVisibility(8);
            }
        } else if (fileKind != 3) {
            if (fileKind == 4) {
                // The icon is chosen with a case-sensitive endsWith on the full name, separately
                // from the set lookup above. So "REPORT.PDF", or a document whose extension is not
                // listed here, gets the same resource id as kind 5.
                if (ref.getName().endsWith(".pdf")) {
                    com.bumptech.glide.c_2.e(context).r(2131231010).J(fileItemHolderBase.iconView);
                } else if (ref.getName().endsWith(".txt")) {
                    com.bumptech.glide.c_2.e(context).r(2131231019).J(fileItemHolderBase.iconView);
                } else if (ref.getName().endsWith(".ppt") || ref.getName().endsWith(".pptx")) {
                    com.bumptech.glide.c_2.e(context).r(2131231015).J(fileItemHolderBase.iconView);
                } else if (ref.getName().endsWith(".xls") || ref.getName().endsWith(".xlsx")) {
                    com.bumptech.glide.c_2.e(context).r(2131231023).J(fileItemHolderBase.iconView);
                } else if (ref.getName().endsWith(".doc") || ref.getName().endsWith(".docx")) {
                    com.bumptech.glide.c_2.e(context).r(2131230991).J(fileItemHolderBase.iconView);
                } else {
                    com.bumptech.glide.c_2.e(context).r(2131231020).J(fileItemHolderBase.iconView);
                }
                fileItemHolderBase.thumbView.setVisibility(8);
            } else {
                com.bumptech.glide.c_2.e(context).r(2131231020).J(fileItemHolderBase.iconView);
                fileItemHolderBase.thumbView.setVisibility(8);
            }
        } else {
            com.bumptech.glide.c_2.e(context).q(ref).J(fileItemHolderBase.iconView);
            fileItemHolderBase.thumbView.setVisibility(8);
        }
        // The entry is bound after the icon work, and the row click is then wired to
        // FileItemClickListener kind 0 with this entry.
        fileItemHolderBase.bind(fileEntry);
        fileItemHolderBase.itemView.setOnClickListener(new FileItemClickListener(fileViewHolder, fileEntry, 0));
        TextView textView = fileItemHolderBase.nameView;
        if (textView != null) {
            // Names starting with a dot, the usual hidden-file convention, get a different text
            // color from all other names; when nameView is null, coloring is skipped.
            if (ref.getName().startsWith(".")) {
                textView.setTextColor(-7829368);
            } else {
                textView.setTextColor(-16777216);
            }
        }
        // busy is true only while refresh runs, so a bind that reaches this point during a refresh
        // takes the clearPending branch instead of starting a second refresh.
        if (fileItemHolderBase.busy) {
            fileItemHolderBase.clearPending();
        } else if (fileItemHolderBase.needsRefresh()) {
            fileItemHolderBase.busy = true;
            fileItemHolderBase.refresh();
            fileItemHolderBase.busy = false;
        }
    }

    @Override // recycler.ItemListAdapter
    public final UserProfileSerializer onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Each row holder keeps this adapter and the inflated binding, and onBindViewHolder reads
        // both from it.
        return new FileViewHolder(this, (FileItemHolderBase) d0.b_2.a(2131558509, this.inflater, viewGroup));
    }

    public final void navigateUp() {
        // new File(currentPath) needs a non-null currentPath; when getParentFile returns null, as
        // at the filesystem root, the method does nothing.
        File parentFile = new File(this.currentPath).getParentFile();
        if (parentFile != null) {
            // listFiles returns null when the parent cannot be listed, and then neither files nor
            // currentPath changes.
            File[] listFiles = parentFile.listFiles();
            if (listFiles != null) {
                // Uses the same comparator and argument as the folder-click path in
                // FileItemClickListener, so moving up and moving down order entries alike.
                Arrays.sort(listFiles, new FileSortComparator(4));
                ArrayList entries = new ArrayList();
                if (this.foldersOnly) {
                    int length = listFiles.length;
                    for (int i = 0; i < length; i++) {
                        File file = listFiles[i];
                        if (file.isDirectory()) {
                            entries.add(new FileEntry(file));
                        }
                    }
                } else {
                    int length2 = listFiles.length;
                    for (int i2 = 0; i2 < length2; i2++) {
                        entries.add(new FileEntry(listFiles[i2]));
                    }
                }
                // The list is swapped and redrawn before currentPath and the listener are updated,
                // so the callback runs with the new listing already in place. listener must
                // implement FileBrowserCallback, or the cast below fails.
                this.files = entries;
                notifyDataSetChanged();
                String path = parentFile.getPath();
                this.currentPath = path;
                ((FileBrowserCallback) this.listener).onPathChanged(path);
            }
        }
    }
}
