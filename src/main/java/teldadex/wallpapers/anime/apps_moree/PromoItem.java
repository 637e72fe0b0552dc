/*
 * Holds one more-apps entry: an image URL, a display name and play, the value that
 * PromoListAdapter passes to Utils.showMarket as the package name. It can be built in one call or
 * filled field by field through the setters.
 */
package teldadex.wallpapers.anime.apps_moree;

public class PromoItem {

    private String image;

    private String play;

    private String name;

    public PromoItem(){}

    public PromoItem(String image, String play, String name){
        this.image=image;
        this.play=play;
        this.name=name;

    }

    public void setPlay(String play){
        this.play=play;
    }


    public String getName(){
        return this.name;
    }

    public String getImage(){
        return this.image;
    }

    public void setImage(String image){
        this.image=image;
    }

    public String getPlay(){
        return this.play;
    }

    public void setName(String name){
        this.name=name;
    }
}
