/*
 * Sends the item's key and id, with the signed-in user's token, through ApiManager and fills each
 * row as its reply arrives. loadCommentsAndLikes fires four separate requests, and onSuccess tells
 * the replies apart by model type, not by operation code, so their order does not matter. A like
 * and a comment both come back as NoParsing; the like has its own listener so that onReply does
 * not clear the comment field. Any successful reply reloads all four. The host activity must be a
 * SlidingContent.
 */
package com.rennonex.android.fragments.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.plovtech.csespublic.R;
import com.rennonex.android.activity.SlidingContent;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.controller.ApiManager;
import com.rennonex.android.controller.CustomRequestBodyBuilder;
import com.rennonex.android.model.ArticalCommentCount;
import com.rennonex.android.model.ArticalLike;
import com.rennonex.android.model.BaseResponse;
import com.rennonex.android.model.CommentsListParser;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.LikeListParser;
import com.rennonex.android.model.NoParsing;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.MyDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The likes and comments of one item, whose id is given under itemKey ("ArticleId", "PAlbumId" or
 * "VAlbumId"): how many like it and who, and its comments. A signed-in user likes it (or takes the
 * like back) and comments on it; a signed-out one is asked to sign in and come back to the screen
 * of screenCode.
 */
public class CommentLikeView extends LinearLayout implements CommunicationManagerNew.CommunicationListnerNew {

    private final Activity activity;
    private final String itemKey;
    private final String itemId;
    private final int screenCode;
    private final Button btnLike;
    private final TextView txtLikes;
    private final TextView txtLikedBy;
    private final TextView txtComments;
    private final LinearLayout llComments;
    private final EditText edtComment;

    /**
     * screenCode is used only in the sign-in redirect, so the user comes back to this screen after
     * signing in.
     */
    public CommentLikeView(Activity activity, String itemKey, String itemId, int screenCode) {
        super(activity);
        this.activity = activity;
        this.itemKey = itemKey;
        this.itemId = itemId;
        this.screenCode = screenCode;
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // own children.
        inflate(activity, R.layout.view_comment_like, this);
        setOrientation(VERTICAL);
        btnLike = findViewById(R.id.btnLike);
        txtLikes = findViewById(R.id.txtLikes);
        txtLikedBy = findViewById(R.id.txtLikedBy);
        txtComments = findViewById(R.id.txtComments);
        llComments = findViewById(R.id.llComments);
        edtComment = findViewById(R.id.edtComment);
        // A signed-out tap only shows the sign-in prompt. The request is the same whether or not
        // the item is already liked; the reload that follows shows the new state.
        btnLike.setOnClickListener(v -> {
            if (signedIn()) {
                // This listener is separate from the view's own, so a like reply reaches onReply
                // with commentSent false and any typed comment stays in the field.
                new ApiManager(activity).submitComment(CustomRequestBodyBuilder.getRequestBody_ItemCommunity(
                        "m-item-like", itemKey, itemId, token()), new CommunicationManagerNew.CommunicationListnerNew() {
                    @Override
                    public void onStartLoading() {
                    }

                    @Override
                    public void onSuccess(IModel model, int operationCode) {
                        if (model instanceof NoParsing) {
                            onReply((NoParsing) model, false);
                        }
                    }

                    @Override
                    public void onFail(WebServiceError error) {
                        CommentLikeView.this.onFail(error);
                    }
                });
            }
        });
        findViewById(R.id.btnPostComment).setOnClickListener(v -> {
            String comment = edtComment.getText().toString().trim();
            // The text is trimmed, so a comment of only spaces fails validation. That check comes
            // before sign-in, so posting a blank comment never shows the sign-in prompt.
            if (comment.isEmpty()) {
                Logger.makeText(activity, activity.getString(R.string.validation_comment));
            } else if (signedIn()) {
                // This view is the listener here, so the reply arrives as NoParsing in onSuccess
                // and goes to onReply with commentSent true.
                new ApiManager(activity).submitComment(CustomRequestBodyBuilder.getRequestBody_SubmitComment(
                        itemKey, itemId, token(), comment), this);
            }
        });
    }

    /**
     * Asks for the counts and the lists of likes and comments.
     */
    public void loadCommentsAndLikes() {
        // Each request gets its own ApiManager. Nothing orders the replies, and each one updates
        // only its own row.
        new ApiManager(activity).getArticalLikes(body("m-item-likes"), this);
        new ApiManager(activity).getArticalCommentCount(body("m-item-comments-count"), this);
        new ApiManager(activity).getArticalLikesList(body("m-item-likes-list"), this);
        new ApiManager(activity).getArticalCommentsList(body("m-item-comments-list"), this);
    }

    /**
     * Shows them anew as the user who has just signed in sees them.
     */
    public void getCommentAndLikesAfterLogin() {
        // body reads the token anew each time, so the same reload now carries the signed-in user's
        // token.
        loadCommentsAndLikes();
    }

    private okhttp3.RequestBody body(String act) {
        return CustomRequestBodyBuilder.getRequestBody_ItemCommunity(act, itemKey, itemId, token());
    }

    private String token() {
        CustomerInfo customer = ((SlidingContent) activity).getCustomerInfo();
        // A signed-out user, or one without a token, gets an empty token, so the request bodies
        // can still be built for a guest.
        return customer == null || customer.getToken() == null ? "" : customer.getToken();
    }

    /**
     * Whether a user is signed in; if not, asks them to.
     */
    private boolean signedIn() {
        if (((SlidingContent) activity).getCustomerInfo() != null) {
            return true;
        }
        // On OK the dialog closes and the host opens sign-in, redirecting back to screenCode;
        // cancel does nothing.
        Logger.makeText(activity, activity.getString(R.string.strLoginValidation), new MyDialogListener() {
            @Override
            public void onOkSelected(String result) {
                Logger.dialog.dismiss();
                ((SlidingContent) activity).updateLoginToBottomViewWithCommentAndLikeScreenRedirect(screenCode);
            }

            @Override
            public void onCancelSelected(String result) {
            }

            @Override
            public void onQRCodeScanSelected() {
            }
        });
        // Returns false at once, before the user answers, so the caller sends nothing.
        return false;
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onSuccess(IModel model, int operationCode) {
        if (model instanceof ArticalLike) {
            ArticalLike likes = (ArticalLike) model;
            txtLikes.setText(activity.getString(R.string.likes_count, likes.getTotalLikes()));
            btnLike.setText(likes.isLiked() ? R.string.liked : R.string.like);
        } else if (model instanceof ArticalCommentCount) {
            txtComments.setText(activity.getString(R.string.comments_count, ((ArticalCommentCount) model).getTotalComments()));
        } else if (model instanceof LikeListParser) {
            List<String> names = new ArrayList<>();
            // A null record list leaves the row empty instead of throwing.
            if (((LikeListParser) model).getRecords() != null) {
                for (LikeListParser.Liker liker : ((LikeListParser) model).getRecords()) {
                    names.add(liker.getFullName());
                }
            }
            // Names are joined with a comma and a space, so two likers X and Y show as "X, Y".
            txtLikedBy.setText(TextUtils.join(", ", names));
        } else if (model instanceof CommentsListParser) {
            // Old rows are removed first, so a reload replaces the list instead of adding to it.
            llComments.removeAllViews();
            if (((CommentsListParser) model).getRecords() != null) {
                for (CommentsListParser.Comment comment : ((CommentsListParser) model).getRecords()) {
                    TextView row = new TextView(activity);
                    row.setText(comment.getFullName() + ": " + comment.getComment());
                    llComments.addView(row);
                }
            }
        } else if (model instanceof NoParsing) {
            onReply((NoParsing) model, true);
        }
    }

    /**
     * The reply to a like or a comment: on success the lists are shown anew, and a sent comment
     * leaves the field; otherwise the server's message shows.
     */
    private void onReply(NoParsing model, boolean commentSent) {
        BaseResponse reply = new Gson().fromJson(model.getResponse(), BaseResponse.class);
        if (reply.isSuccess()) {
            if (commentSent) {
                edtComment.setText("");
            }
            // All four requests run again, so the counts, the names and the comments all reflect
            // the like or comment just sent.
            loadCommentsAndLikes();
        } else {
            Logger.makeText(activity, reply.getMessage());
        }
    }

    @Override
    public void onFail(WebServiceError error) {
        // Failures only reach the log; no message is shown to the user.
        Logger.e("CommentLikeView", "request failed: " + error);
    }
}
