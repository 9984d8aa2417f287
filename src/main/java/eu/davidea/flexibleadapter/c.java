/*
 * A Runnable whose run method does nothing, so running it has no effect.
 */
package eu.davidea.flexibleadapter;

class c implements Runnable {

    @Override
    public void run() {
    }
}
