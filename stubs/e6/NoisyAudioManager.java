// Stand-in (stubs/) for the media player library's audio-becoming-noisy manager: registers no receiver, records the flag.
package e6;

public final class NoisyAudioManager {

    private boolean enabled;

    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
