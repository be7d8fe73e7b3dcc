/*
 * Collects "replace" operations, each with path "/" plus the field name, and skips null values.
 * build hands back the same live list, so later replace calls still add to it.
 */
package nz.qualario.model;

import java.util.ArrayList;
import java.util.List;

public class PatchRequestBuilder {

    private List<PatchUpdate> mPatchUpdates = new ArrayList<>();

    public <T> PatchRequestBuilder replace(String fieldName, T value){
        if(value != null){
            mPatchUpdates.add(new SimplePatchUpdate<>("replace", "/"+fieldName, value));
        }
        return this;
    }

    public List<PatchUpdate> build(){
        return mPatchUpdates;
    }

}
