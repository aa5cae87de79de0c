// Stand-in (stubs/) for the media player library's audio-becoming-noisy manager: registers no receiver.
package e6;

public final class NoisyAudioManager {

    public void g(boolean enabled) {
    }
}
