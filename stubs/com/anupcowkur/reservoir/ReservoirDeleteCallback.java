// Stand-in for the unavailable library com.anupcowkur:reservoir: result of Reservoir.deleteAsync, on the main thread.
package com.anupcowkur.reservoir;

public interface ReservoirDeleteCallback {

    void onSuccess();

    void onFailure(Exception e);
}
