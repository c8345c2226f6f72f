// Stand-in for the shrunk camera-view stream-state observer.
package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

public class a_2 {
    public final MutableLiveData<PreviewView.StreamState> state = new MutableLiveData<>();

    public void a(PreviewView.StreamState streamState) {
        state.postValue(streamState);
    }
}
