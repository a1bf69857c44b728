package app.auth.firebase;

import androidx.fragment.app.Fragment;

import app.graph.GraphNode;
import app.graph.RequestCallback2;

import java.util.List;

public interface AuthFlow {
    /**
     * Arguments go in this order: graph node, callback, fragment, list.
     */
    void launch(GraphNode context, RequestCallback2 callback, Fragment fragment, List list);

    void start();
}
