package teldadex.wallpapers.anime.apps_moree;

public class PromoItem {

    private String imageer;

    private String playwr;

    private String nameer;

    public PromoItem(){}

    public PromoItem(String image, String play, String name){
        this.imageer=image;
        this.playwr=play;
        this.nameer=name;

    }

    public void setPlay(String play){
        this.playwr=play;
    }


    public String getName(){
        return this.nameer;
    }

    public String getImage(){
        return this.imageer;
    }

    public void setImage(String image){
        this.imageer=image;
    }

    public String getPlay(){
        return this.playwr;
    }

    public void setName(String name){
        this.nameer=name;
    }
}
