/*
 * Either forwards a MediaInfo to a player listener or, as a success step, turns a nonce result
 * into an integrity token request.
 */
package app.net;

import async.Job;
import async.SuccessStep;
import auth.IntegrityRequester;
import auth.NonceResult;
import common.ConsumerContracts;
import integrity.TokenRequest;
import integrity.TokenService;
import media.SourceEvents;
import playback.MediaInfo;
import playback.PlayerHost;

public final class TokenRequester implements ConsumerContracts.Action, SourceEvents.Listener, SuccessStep {
    public final Object source;

    public TokenRequester(Object source) {
        this.source = source;
    }

    @Override
    public final void invoke(Object listener) {
        MediaInfo info = (MediaInfo) this.source;
        ((PlayerHost.Listener) listener).onMediaInfoChanged(info);
    }

    @Override
    public final Job then(Object value) {
        IntegrityRequester requester = (IntegrityRequester) this.source;
        NonceResult result = (NonceResult) value;
        // The project number is parsed before the nonce is checked, so a non-numeric number fails
        // with NumberFormatException before a null nonce is noticed.
        Long number = Long.parseLong(requester.projectNumber);
        TokenService service = requester.service;
        String nonce = result.nonce;
        // A null nonce fails at once with a NullPointerException instead of reaching the token
        // service.
        if (nonce == null) {
            throw new NullPointerException("Null nonce");
        } else {
            return service.request(new TokenRequest(nonce, number));
        }
    }
}
